package unnamed;

class LoadingCallback implements UnreadListener {
    final HomeFragment fragment;


    LoadingCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Badge visibility must change on the UI thread, hence the post.
     */
    public void onUnreadMessage() {
        fragment.getActivity().runOnUiThread(new ShowViewTask(this));
    }
}
