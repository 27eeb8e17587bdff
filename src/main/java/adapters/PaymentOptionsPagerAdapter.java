/*
 * Pages payment option view models in a ViewPager, showing two pages per screen width. The
 * constructor sorts the given list in place by each option's ordinal and then stores it.
 * instantiateItem inflates a data-bound row for each page, tags it, scales it and adds it to the
 * container, and destroyItem removes that same view. getItemPosition always returns POSITION_NONE,
 * so every notifyDataSetChanged rebuilds all pages, which lets a list passed to setPages show up
 * once the adapter is notified.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel;
import fi.solmiokassa.restaurant.R;

import java.util.Collections;
import java.util.List;

import app.databinding.DiscountRowBinding;

public class PaymentOptionsPagerAdapter extends PagerAdapter {
    private List<PaymentOptionViewModel> pages;
    private Context context;

    public PaymentOptionsPagerAdapter(Context context, List<PaymentOptionViewModel> pages) {
        this.context = context;
        // Sorts the caller's list itself in ascending ordinal order; setPages stores a later list
        // without sorting it.
        Collections.sort(pages, (a, b) -> compareByOrder(a, b));
        setPages(pages);
    }

    /**
     * Three-way compare on paymentOption.ordinal: ordinals 2 and 5 give -1, so ordinal 2 comes
     * first. Equal ordinals give 0, and because the sort is stable they keep their original order.
     */
    private static int compareByOrder(PaymentOptionViewModel a, PaymentOptionViewModel b) {
        int f = a.paymentOption.ordinal;
        int s = b.paymentOption.ordinal;
        return f < s ? -1
                : f == s ? 0
                : 1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes half the pager width, so two pages are visible at once.
        return 0.5f;
    }

    /**
     * Returns null instead of throwing for a position outside the list, such as -1 or getCount().
     */
    public PaymentOptionViewModel getPaymentOption(int position) {
        try {
            return pages.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PaymentOptionViewModel page = pages.get(position);
        DiscountRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.payment_options_item, container, false);
        binding.setViewModel(page);
        View view = binding.getRoot();
        // The tag is "myview" followed by the position, so position 3 gets "myview3" and its view
        // can be found by that tag.
        view.setTag("myview" + position);
        // With more than two pages, positions 1 and 2 are full size and every other page is scaled
        // to 80%. With four pages, for example, pages 0 and 3 show at 0.8. With two or fewer
        // pages, all of them are full size.
        if (pages.size() > 2) {
            if (position == 1 || position == 2) {
                view.setScaleX(1f);
                view.setScaleY(1f);
            } else {
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
            }
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        // The view added here is the same object that is returned, which isViewFromObject compares
        // by identity and destroyItem removes.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    public void setPages(List<PaymentOptionViewModel> pages) {
        this.pages = pages;
    }
}
