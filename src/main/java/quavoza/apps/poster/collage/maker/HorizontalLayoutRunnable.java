/*
 * A posted callback that asks HorizontalListView for a fresh layout pass at the time it runs.
 */
package quavoza.apps.poster.collage.maker;

class HorizontalLayoutRunnable implements Runnable {

    final private HorizontalListView listView;

    HorizontalLayoutRunnable(HorizontalListView HorizontalListView) {
        listView = HorizontalListView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
