package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import java.util.HashMap;

// Flashes a light blue background on items that are added or changed.
public class ColorFlashItemAnimator extends d_2 {
    /**
     * Keyed by the holder that flashes. At most one running set per holder, removed when that set
     * ends.
     */
    HashMap<RecyclerView.d0_2, AnimatorHolder> pendingAnimations = new HashMap<RecyclerView.d0_2, AnimatorHolder>();

    private void animateColorChange(final RecyclerView.d0_2 first, final RecyclerView.d0_2 second) {
        first.G(false);
        if (second != null) second.G(false);

        // Both colors share one RGB and differ only in alpha, so the item's background tints in
        // and out without changing hue.
        ObjectAnimator fadeIn = ObjectAnimator.ofArgb(first.d, "backgroundColor", Color.argb(0, 214, 237, 255), Color.argb(255, 214, 237, 255));
        ObjectAnimator fadeOut = ObjectAnimator.ofArgb(first.d, "backgroundColor", Color.argb(255, 214, 237, 255), Color.argb(0, 214, 237, 255));
        // Holds full opacity for 350 ms before fading out, because playSequentially starts the
        // delay only after fade-in ends.
        fadeOut.setStartDelay(350);

        AnimatorSet fadeInFadeOut = new AnimatorSet();
        fadeInFadeOut.playSequentially(fadeIn, fadeOut);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeInFadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                h(first);
                if (second != null) h(second);
                pendingAnimations.remove(first);
            }
        });

        // Cancelling first matters: cancel runs the old set's end listener, which removes the key.
        // If the new entry were put before the cancel, that listener would drop it.
        AnimatorHolder holder = pendingAnimations.get(first);
        if (holder != null) {
            holder.set.cancel();
            pendingAnimations.remove(first);
        }

        pendingAnimations.put(first, new AnimatorHolder(animatorSet, fadeIn, fadeOut));

        animatorSet.start();
    }

    @Override
    public boolean b(RecyclerView.d0_2 oldHolder, RecyclerView.d0_2 newHolder, RecyclerView.l.b_2 preLayoutInfo, RecyclerView.l.b_2 postLayoutInfo) {
        // The new holder flashes; the old one is only passed along so it is handled when the set
        // ends.
        animateColorChange(newHolder, oldHolder);
        return super.b(oldHolder, newHolder, preLayoutInfo, postLayoutInfo);
    }

    @Override
    public boolean w(RecyclerView.d0_2 holder) {
        // Added items have no counterpart, so only the added holder flashes.
        animateColorChange(holder, null);
        return super.w(holder);
    }

    @Override
    public boolean f(RecyclerView.d0_2 holder) {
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
