/*
 * Watches touches on a RecyclerView through its item touch listener. A press picks the row under
 * the finger and closes any other open row. A mostly horizontal drag past the touch slop is taken
 * over, and each move sets the row content's translation. On release, the row settles open or
 * closed with a short animation. The tracked row is one field shared by the touch listener,
 * close() and the detach callback.
 */
package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides a list row's content view sideways by the row's swipe width, showing the buttons behind
 * it, and back; a fling or a slide past half the width decides which way the row settles.
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /** A row that can slide open. */
    public interface SwipeViewHolder {
        View getContentView();

        View getTextView();

        float getSwipeWidth();
    }

    /** A row settling open or closed. */
    public static class PendingAnimation {
        public final RecyclerView.ViewHolder viewHolder;

        public PendingAnimation(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    /**
     * Assigned from outside; it must be set before a row detaches, because the detach callback
     * uses it to find the holder.
     */
    public RecyclerView recyclerView;
    public final SwipeCallbackHelper callback;
    /**
     * Holds one record per running settle animation; each record is added at the start and removed
     * at the end.
     */
    public final List<PendingAnimation> animations = new ArrayList<>();
    /**
     * Obtained on a press and recycled on release or cancel, so it is null between gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * Fling speed, in pixels per second, at or above which the fling's direction alone decides
     * open or closed.
     */
    public float swipeEscapeVelocity;
    public float swipeEscapeMaxVelocity;
    /**
     * Horizontal distance in pixels that a drag must pass before the gesture is taken from the
     * list.
     */
    public int touchSlop;
    /** 2, the one mode the list sets: rows slide left, showing the buttons at their end. */
    public int swipeMode;
    /** The row last touched, which may be open. */
    private RecyclerView.ViewHolder activeHolder;
    private float downX;
    private float downY;
    /**
     * The content's translation at the press: 0 for a closed row and minus the swipe width for a
     * row settled open.
     */
    private float startX;

    public SwipeTouchHelper(SwipeCallbackHelper callback) {
        this.callback = callback;
    }

    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                View child = rv.findChildViewUnder(downX, downY);
                RecyclerView.ViewHolder touched = child == null ? null : rv.getChildViewHolder(child);
                // A press on a different row, or on no row, first slides the previous row shut.
                if (activeHolder != touched) {
                    close();
                }
                // Rows that cannot swipe are not tracked, so the rest of their gesture is ignored.
                activeHolder = touched instanceof SwipeViewHolder ? touched : null;
                if (activeHolder != null) {
                    startX = content(activeHolder).getTranslationX();
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // The tracker is reused across gestures but cleared here, so the velocity comes
                // from this gesture only.
                velocityTracker.clear();
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(e);
            }
            float dx = e.getX() - downX;
            // Only a move that is longer than the slop and more horizontal than vertical is taken
            // from the list, so vertical drags still scroll it.
            return e.getActionMasked() == MotionEvent.ACTION_MOVE && activeHolder != null
                    && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY);
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (activeHolder == null) {
                return;
            }
            velocityTracker.addMovement(e);
            float width = ((SwipeViewHolder) activeHolder).getSwipeWidth();
            // Leftward distance counted from where the row started, clamped to 0..width. For width
            // 200 and downX 500 on a closed row, a finger at 380 gives slid 120 and puts the
            // content at -120. An open row (startX -200) dragged 150 to the right gives 50.
            float slid = Math.max(0, Math.min(width, downX - e.getX() - startX));
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                content(activeHolder).setTranslationX(-slid);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A unit of 1000 gives pixels per second, capped at swipeEscapeMaxVelocity.
                velocityTracker.computeCurrentVelocity(1000, swipeEscapeMaxVelocity);
                // Negated so that a leftward fling is positive, which means open.
                float velocity = -velocityTracker.getXVelocity();
                // A fast enough fling follows its direction. Otherwise the row opens only past
                // half the width, so 120 of 200 opens and 50 of 200 closes.
                boolean open = Math.abs(velocity) >= swipeEscapeVelocity ? velocity > 0 : slid > width / 2;
                velocityTracker.recycle();
                velocityTracker = null;
                settle(activeHolder, open ? -width : 0);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        }
    };

    private static View content(RecyclerView.ViewHolder holder) {
        return ((SwipeViewHolder) holder).getContentView();
    }

    /** Slides the open row back. */
    public void close() {
        if (activeHolder != null && content(activeHolder).getTranslationX() != 0) {
            settle(activeHolder, 0);
        }
    }

    private void settle(RecyclerView.ViewHolder holder, float target) {
        View content = content(holder);
        PendingAnimation pending = new PendingAnimation(holder);
        // Animates for 150 ms starting from wherever the content is now, which may be partway
        // through a drag.
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), target).setDuration(150);
        animator.addUpdateListener(a -> content.setTranslationX((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animations.remove(pending);
            }
        });
        animations.add(pending);
        animator.start();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A row leaving the list is put back closed. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == activeHolder) {
            // A tracked row that detaches is reset at once, without animation, and then forgotten,
            // so close() never acts on a recycled holder.
            callback.clearView(holder);
            activeHolder = null;
        }
    }
}
