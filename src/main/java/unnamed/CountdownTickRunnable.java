/*
 * Writes the countdown task's current remaining seconds into its TextView. AdPageCountdownTask
 * posts it once per second, so the write happens on the handler's thread.
 */
package unnamed;

class CountdownTickRunnable implements Runnable {
    final AdPageCountdownTask task;

    CountdownTickRunnable(AdPageCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.countdownView.setText(task.remainingSeconds + "");
    }
}
