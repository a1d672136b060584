// Stand-in for the Baidu map SDK: the map of a MapView. Nothing is drawn; a status change is told
// to the listener as a finished move.
package com.baidu.mapapi.map;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private OnMapStatusChangeListener listener;

    public void setMapStatus(MapStatusUpdate update) {
        if (listener != null) {
            listener.onMapStatusChangeFinish(update.status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }
}
