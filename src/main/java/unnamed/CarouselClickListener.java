package unnamed;

import android.view.View;

import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

/**
 * Opens the target of a tapped banner and reports the tap to the statistics service.
 */
class CarouselClickListener implements View.OnClickListener {
    final HomeFragment fragment;


    CarouselClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The view's tag holds the index of the clicked banner item as a string
        if (fragment.blockList != null && fragment.blockList.get(Integer.parseInt((String) view.getTag())) != null && ((JumpInfo) fragment.blockList.get(Integer.parseInt((String) view.getTag()))).paramList != null && ((JumpInfo) fragment.blockList.get(Integer.parseInt((String) view.getTag()))).paramList.size() != 0) {
            // Navigation happens only when the item exists and its paramList is non-empty.
            AppUtils.handleJumpInfo(fragment.getActivity(), (JumpInfo) fragment.blockList.get(Integer.parseInt((String) view.getTag())));
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("频道ID", fragment.blockData.strategyId);
        hashMap2.put("元素ID", ((JumpInfo) fragment.blockList.get(Integer.parseInt((String) view.getTag()))).paramData.elementId);
        hashMap2.put("目标内容编号", ((JumpInfo) fragment.blockList.get(Integer.parseInt((String) view.getTag()))).paramData.contentId);
        hashMap2.put("versionInfo", "skycover");
        // The event is sent even when no navigation took place.
        AIClickAgent.onEvent(fragment.getActivity(), "首页 - 点击轮询图进入目标内容", "2", hashMap2);
    }
}
