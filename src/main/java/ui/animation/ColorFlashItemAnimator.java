/*
 * Extends the default RecyclerView item animator so that adds and changes also fade the item's
 * background in and out. Each flash is an AnimatorSet kept in pendingAnimations under its view
 * holder. A new flash on the same holder cancels the old one, and the end listener reports the
 * holders finished and drops the entry. Holders cannot be recycled while they flash.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.HashMap;

// Flashes a light blue background on items that are added or changed.
public class ColorFlashItemAnimator extends DefaultItemAnimator {
    /**
     * Holds at most one running flash per holder, keyed by the holder whose view is tinted.
     */
    HashMap<RecyclerView.ViewHolder, AnimatorHolder> pendingAnimations = new HashMap<RecyclerView.ViewHolder, AnimatorHolder>();

    private void animateColorChange(final RecyclerView.ViewHolder first, final RecyclerView.ViewHolder second) {
        // Stops RecyclerView from rebinding these views to other items halfway through the flash.
        first.setIsRecyclable(false);
        if (second != null) second.setIsRecyclable(false);

        // Same RGB with alpha going 0 to 255 and back, each at the 300 ms default. fadeOut waits
        // 350 ms after fadeIn ends, so one flash lasts about 950 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofArgb(first.itemView, "backgroundColor", Color.argb(0, 214, 237, 255), Color.argb(255, 214, 237, 255));
        ObjectAnimator fadeOut = ObjectAnimator.ofArgb(first.itemView, "backgroundColor", Color.argb(255, 214, 237, 255), Color.argb(0, 214, 237, 255));
        fadeOut.setStartDelay(350);

        AnimatorSet fadeInFadeOut = new AnimatorSet();
        fadeInFadeOut.playSequentially(fadeIn, fadeOut);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeInFadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchAnimationFinished(first);
                if (second != null) dispatchAnimationFinished(second);
                pendingAnimations.remove(first);
            }
        });

        AnimatorHolder holder = pendingAnimations.get(first);
        if (holder != null) {
            // Cancelling also fires the old set's end listener, which reports its holders finished
            // and removes its entry; the new entry is put only after this, so that remove cannot
            // drop it.
            holder.set.cancel();
            pendingAnimations.remove(first);
        }

        pendingAnimations.put(first, new AnimatorHolder(animatorSet, fadeIn, fadeOut));

        animatorSet.start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        // The flash plays on the new holder. The old holder is passed as second so it is also
        // reported finished when the flash ends.
        animateColorChange(newHolder, oldHolder);
        return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        animateColorChange(holder, null);
        return super.animateAdd(holder);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        // Returning true lets a change animate on the same holder, so the flash shows on the view
        // already on screen.
        return true;
    }

    private class AnimatorHolder {
        Animator set;
        ObjectAnimator fadeIn;
        ObjectAnimator fadeOut;

        public AnimatorHolder(Animator set, ObjectAnimator fadeIn, ObjectAnimator fadeOut) {
            this.set = set;
            this.fadeIn = fadeIn;
            this.fadeOut = fadeOut;
        }
    }
}
