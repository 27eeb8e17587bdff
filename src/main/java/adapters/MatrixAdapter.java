/*
 * Renders matrix items as grid cells in a RecyclerView. Each cell gets an image, text colours and
 * per-corner rounding based on where it sits in a square 3x3 or 5x5 grid. onCreateViewHolder
 * inflates a cell and records the cell height. bindItem then sets the view model, loads the image
 * with Glide and sizes the image frame. Last, applyCorners maps the position to one of nine
 * styles, and applyCornerStyle and applyOverlayBackground build the rounded drawables. The cell
 * height is static, so every adapter instance shares the value measured by the most recent holder
 * creation.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import app.databinding.ProductMatrixItemBinding;
import fi.synemex.solmioqs.viewmodels.MatrixItemViewModel;
import fi.solmiokassa.restaurant.R;
import app.receipt.UiHelper;

import java.util.List;

public class MatrixAdapter extends RecyclerView.Adapter {
    /**
     * Starts at -1 and is overwritten on every holder creation with the parent's measured height
     * divided by columns, e.g. 600 / 3 = 200 px; being static, the last measured adapter's value
     * is used by all of them.
     */
    private static int itemHeight = -1;
    private Context context;
    /**
     * Stored as given, so getItemCount and binding read whatever the caller's list holds at that
     * moment.
     */
    private List<MatrixItemViewModel> items;
    /**
     * Divides the parent height into row heights, which assumes as many rows as columns; 0 would
     * throw ArithmeticException at creation, and only 3 or 5 receive corner styling.
     */
    private int columns;

    public MatrixAdapter(Context context, List<MatrixItemViewModel> items, int columns) {
        this.context = context;
        this.items = items;
        this.columns = columns;
    }

    /**
     * Keeps the layout listener it last attached so the next bind of this recycled holder can
     * detach it before adding a new one.
     */
    public class MatrixViewHolder extends RecyclerView.ViewHolder {
        public ProductMatrixItemBinding binding;
        View.OnLayoutChangeListener layoutListener;

        public MatrixViewHolder(ProductMatrixItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * Returned for every non-zero view type; it binds exactly like its parent, and the separate
     * type only keeps action cells in their own recycling pool.
     */
    public class ActionViewHolder extends MatrixViewHolder {

        public ActionViewHolder(ProductMatrixItemBinding itemBinding) {
            super(itemBinding);
        }
    }

    // Each cell of a 3x3 grid gets its own corner style.
    private void applyCornersForThreeColumns(ProductMatrixItemBinding binding, int position, int radius, MatrixItemViewModel item, boolean isProduct) {
        // In a 3x3 grid the position already equals the style number; positions above 8 match no
        // case and get no corner styling at all.
        switch (position) {
            case 0:
                applyCornerStyle(0, binding, radius, item, isProduct);
                break;
            case 1:
                applyCornerStyle(1, binding, radius, item, isProduct);
                break;
            case 2:
                applyCornerStyle(2, binding, radius, item, isProduct);
                break;
            case 3:
                applyCornerStyle(3, binding, radius, item, isProduct);
                break;
            case 4:
                applyCornerStyle(4, binding, radius, item, isProduct);
                break;
            case 5:
                applyCornerStyle(5, binding, radius, item, isProduct);
                break;
            case 6:
                applyCornerStyle(6, binding, radius, item, isProduct);
                break;
            case 7:
                applyCornerStyle(7, binding, radius, item, isProduct);
                break;
            case 8:
                applyCornerStyle(8, binding, radius, item, isProduct);
                break;
        }
    }

    // In a 5x5 grid the corners, edges and inner cells share the 3x3 corner styles.
    private void applyCornersForFiveColumns(ProductMatrixItemBinding binding, int position, int radius, MatrixItemViewModel item, boolean isProduct) {
        // Style is chosen by row and column: position 12 is row 2, column 2, an inner cell, so
        // style 4; position 9 is row 1, column 4, the right edge, so style 5; position 21 is the
        // bottom row, style 7.
        switch (position) {
            case 0:
                applyCornerStyle(0, binding, radius, item, isProduct);
                break;
            case 1:
            case 2:
            case 3:
                applyCornerStyle(1, binding, radius, item, isProduct);
                break;
            case 4:
                applyCornerStyle(2, binding, radius, item, isProduct);
                break;
            case 5:
            case 10:
            case 15:
                applyCornerStyle(3, binding, radius, item, isProduct);
                break;
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 16:
            case 17:
            case 18:
                applyCornerStyle(4, binding, radius, item, isProduct);
                break;
            case 9:
            case 14:
            case 19:
                applyCornerStyle(5, binding, radius, item, isProduct);
                break;
            case 20:
                applyCornerStyle(6, binding, radius, item, isProduct);
                break;
            case 21:
            case 22:
            case 23:
                applyCornerStyle(7, binding, radius, item, isProduct);
                break;
            case 24:
                applyCornerStyle(8, binding, radius, item, isProduct);
                break;
        }
    }

    private void applyCorners(ProductMatrixItemBinding binding, int position) {
        // The radius is resolved on every bind, in pixels, from the dimension resource.
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.matrix_corner_radius);
        MatrixItemViewModel item = binding.getViewModel();
        // Only product cells get the overlay and price backgrounds; action cells keep whatever
        // those views already had.
        boolean isProduct = item.type == MatrixItemViewModel.ActionType.PRODUCT;
        // Any column count other than 3 or 5 leaves the corners untouched.
        switch (columns) {
            case 3:
                applyCornersForThreeColumns(binding, position, cornerRadius, item, isProduct);
                break;
            case 5:
                applyCornersForFiveColumns(binding, position, cornerRadius, item, isProduct);
                break;
        }
    }

    // Styles 0-8: top-left, top, top-right, left, inner, right, bottom-left, bottom, bottom-right cell.
    private void applyCornerStyle(int type, ProductMatrixItemBinding binding, int radius, MatrixItemViewModel item, boolean isProduct) {
        // Each style sets the same text colours and then rounds the image, the badge frame and,
        // for products, the overlay using eight-value arrays of corner radius pairs. Every overlay
        // array leaves its first four values at zero, so the overlay can only be rounded on its
        // last two corner pairs.
        switch (type) {
            case 0:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(radius, radius, radius, 0);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {radius, radius, radius, radius, 0, 0, radius, radius}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, 0, 0, radius, radius});
                }
                break;
            case 1:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(radius, radius, 0, 0);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {radius, radius, radius, radius, 0, 0, 0, 0}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, 0, 0, 0, 0});
                }
                break;
            case 2:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(radius, radius, 0, radius);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {radius, radius, radius, radius, radius, radius, 0, 0}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, radius, radius, 0, 0});
                }
                break;
            case 3:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(radius, 0, radius, 0);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {radius, radius, 0, 0, 0, 0, radius, radius}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, 0, 0, radius, radius});
                }
                break;
            case 4:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(0, 0, 0, 0);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {0, 0, 0, 0, 0, 0, 0, 0}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, 0, 0, 0, 0});
                }
                break;
            case 5:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(0, radius, 0, radius);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {0, 0, radius, radius, radius, radius, 0, 0}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, radius, radius, 0, 0});
                }
                break;
            case 6:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(radius, 0, radius, radius);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {radius, radius, 0, 0, radius, radius, radius, radius}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, radius, radius, radius, radius});
                }
                break;
            case 7:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(0, 0, radius, radius);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {0, 0, 0, 0, radius, radius, radius, radius}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, radius, radius, radius, radius});
                }
                break;
            case 8:
                binding.priceText.setTextColor(item.getTextColor(context));
                binding.nameText.setTextColor(item.getTextColor(context));
                binding.productImage.setCornerRadius(0, radius, radius, radius);
                binding.badgeFrame.setBackground(UiHelper.createRoundedBackground(context, new float[] {0, 0, radius, radius, radius, radius, radius, radius}, item.getBackgroundColor()));
                if (isProduct) {
                    applyOverlayBackground(binding, item, new float[] {0, 0, 0, 0, radius, radius, radius, radius});
                }
                break;
        }
    }

    private void applyOverlayBackground(ProductMatrixItemBinding binding, MatrixItemViewModel item, float[] corners) {
        // The same corners array is used for both drawables so that the overlay frame and the
        // price text outline line up exactly.
        GradientDrawable itemCornerDrawable = UiHelper.createRoundedBackground(context, corners, item.getBackgroundColor());
        // The item's background goes to the overlay frame while the price text gets the fixed
        // overlay colour from resources.
        GradientDrawable overlayCornerDrawable = UiHelper.createRoundedBackground(context, corners, ContextCompat.getColor(context, R.color.colorOverlayQuaternary));
        binding.overlayFrame.setBackground(itemCornerDrawable);
        binding.priceText.setBackground(overlayCornerDrawable);
    }

    public void bindItem(MatrixViewHolder holder, int pos) {
        // Throws IndexOutOfBounds if pos is outside the list; callers pass adapter positions from
        // RecyclerView.
        MatrixItemViewModel itemModel = items.get(pos);
        // An action cell (discount, custom, settings) shows its word as the short name.
        if (itemModel.product == null) itemModel.shortName = context.getResources().getStringArray(R.array.matrix_action_names)[itemModel.type.ordinal()];
        // Set after shortName is filled in so the binding sees the final name, and before
        // applyCorners, which reads the model back from the binding.
        holder.binding.setViewModel(itemModel);
        final Object source;
        // PRODUCT loads the item's own image, the three actions use fixed drawables, and NO_ACTION
        // falls to default and gets null, which clears the image below.
        switch (itemModel.type) {
            case PRODUCT:
                source = itemModel.image;
                break;
            case DISCOUNT:
                source = R.drawable.disc_sized;
                break;
            case CUSTOM:
                source = R.drawable.item_sized;
                break;
            case SETTINGS:
                source = R.drawable.wheel;
                break;
            default:
                source = null;
                break;
        }
        // A recycled holder still carries the listener from its previous item; removing it stops
        // that listener from reloading the old source into this cell.
        if (holder.layoutListener != null) {
            holder.binding.productImage.removeOnLayoutChangeListener(holder.layoutListener);
            holder.layoutListener = null;
        }
        if (source != null) {
            RoundedImageView imageView = holder.binding.productImage;
            final RoundedImageView imageViewFinal = imageView;
            // Loads the image again whenever the view's layout changes.
            holder.layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Glide.with(context)
                            .asBitmap()
                            .load(source)
                            .into(imageViewFinal);
                }
            };
            imageView.addOnLayoutChangeListener(holder.layoutListener);
            // The immediate load covers the first display; the listener only handles layout
            // changes that happen after this point.
            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(holder.binding.productImage);
        } else {
            // Clearing cancels any pending Glide request for this view, so an image still loading
            // for the previous item cannot arrive after the drawable is set to null.
            Glide.with(context).clear(holder.binding.productImage);
            holder.binding.productImage.setImageDrawable(null);
        }
        // The frame height comes from the shared static itemHeight, so all cells end up the same
        // height as the last measured row.
        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        holder.binding.imageFrame.setLayoutParams(params);
        // Runs last because the styling depends on the view model that was set above and on the
        // adapter position.
        applyCorners(holder.binding, pos);
    }

    @Override
    public MatrixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ProductMatrixItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_matrix_item, parent, false);
        // The parent must already be measured; an unmeasured parent gives a height of 0, which
        // then sizes every cell's frame to 0.
        itemHeight = parent.getMeasuredHeight() / columns;
        binding.getRoot().setMinimumHeight(itemHeight);
        // View type 0 comes from getItemViewType for PRODUCT and any type without its own case; 1
        // to 4 are the action kinds.
        switch (viewType) {
            case 0:
                return new MatrixViewHolder(binding);
            default:
                return new ActionViewHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct numbers per action keep products and each action kind in separate view pools,
        // though all of them share one layout.
        MatrixItemViewModel item = items.get(position);
        switch (item.type) {
            case NO_ACTION:
                return 1;
            case DISCOUNT:
                return 2;
            case CUSTOM:
                return 3;
            case SETTINGS:
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because both holder classes created above extend MatrixViewHolder.
        bindItem((MatrixViewHolder) holder, position);
    }
}
