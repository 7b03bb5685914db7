/*
 * Runs as a coroutine body that copies the tryout view model's current rows into the activity's
 * adapter.
 */
package xi;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Fills the tryout list from the view model's rows. */
public final class LoadTryoutsJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public LoadTryoutsJob(TryoutKeyboardActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // When the items LiveData has no value yet, the adapter keeps whatever rows it already
        // has.
        if (activity.getViewModel().items.getValue() != null) {
            activity.adapter.setItems(activity.getViewModel().items.getValue());
        }
        // The body finishes without suspending, so it returns Unit rather than a suspension
        // marker.
        return Unit.INSTANCE;
    }
}
