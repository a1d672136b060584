/*
 * Runnable that calls finish on the activity held by the given ContextHolder.
 */
package unnamed;

class FinishRunnable implements Runnable {
    final ContextHolder holder;

    FinishRunnable(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.finish();
    }
}
