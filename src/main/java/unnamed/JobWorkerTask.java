/*
 * Drains queued work items from a JobIntentService on a background thread, processing them one at
 * a time until none remain. When it finishes or is cancelled, it calls the service's c().
 */
package unnamed;

import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

public final class JobWorkerTask extends AsyncTask {
    public final JobIntentService service;

    public JobWorkerTask(JobIntentService service) {
        this.service = service;
    }

    @Override
    public final Object doInBackground(Object[] input) {
        Void[] params = (Void[]) input;
        while (true) {
            JobIntentService slotSymbols = this.service;
            WorkItem item = null;
            // Takes items from the service's queue a when it is set, and otherwise from list e.
            if (slotSymbols.a != null) {
                WorkQueue workQueue = slotSymbols.a;
                item = workQueue.poll();
            } else {
                // Removal from e is done under e's lock so the check and the remove happen
                // together.
                synchronized (slotSymbols.e) {
                    if (slotSymbols.e.size() > 0) {
                        item = (WorkItem) slotSymbols.e.remove(0);
                    }
                }
            }
            // Each item triggers the service's b() and is then marked complete. The first empty
            // poll ends the loop.
            if (item != null) {
                item.getIntent();
                this.service.b();
                item.complete();
            } else {
                return null;
            }
        }
    }

    @Override
    public final void onCancelled(Object input) {
        Void voidArg = (Void) input;
        this.service.c();
    }

    @Override
    public final void onPostExecute(Object input) {
        Void voidArg = (Void) input;
        this.service.c();
    }
}
