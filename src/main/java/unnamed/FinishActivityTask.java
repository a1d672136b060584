/*
 * Runnable that, when run, calls finish() on the activity referenced by the given
 * ParentActivityHolder.
 */
package unnamed;

class FinishActivityTask
    implements Runnable
{

    @Override
    public void run()
    {
        holder.activity.finish();
    }

    final ParentActivityHolder holder;

    FinishActivityTask(ParentActivityHolder parentactivityholder)
    {
        holder = parentactivityholder;
    }
}
