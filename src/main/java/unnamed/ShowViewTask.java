package unnamed;

import android.view.View;

class ShowViewTask implements Runnable {
    final LoadingCallback owner;


    ShowViewTask(LoadingCallback owner) {
        this.owner = owner;
    }

    public void run() {
        // Shows the message badge; posted to the UI thread by LoadingCallback.showLoading.
        owner.fragment.messageBadge.setVisibility(View.VISIBLE);
    }
}
