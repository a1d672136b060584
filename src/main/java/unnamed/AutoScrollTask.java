package unnamed;

class AutoScrollTask implements Runnable {
    final HomeFragment fragment;


    AutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Keeps posting the current banner index to the handler while auto-play is on
        while (true) {
            if (fragment.autoPlayEnabled) {
                // The page index rides in message.what and is read before advanceBanner changes
                // the counter.
                fragment.handler.sendEmptyMessage(fragment.bannerCounter.get());
                fragment.advanceBanner();
            }
        }
    }
}
