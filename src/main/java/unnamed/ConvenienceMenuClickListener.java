/*
 * Handles taps on the convenience hot-category grid. It looks up the tapped SecondLevelType by
 * position and prints it to stdout. For a fixed set of category names it reports the tap to
 * MobclickAgent and AIClickAgent. It then opens ConvenienceListActivity for a result, passing the
 * item under the extra "secondinfo" together with "firstLevel" and "isShowMenu". The only state it
 * holds is the owning ConvenienceFragment, which supplies the Activity context and receives the
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ConvenienceMenuClickListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment is the Context source for the Intent and both analytics calls. Because it is
     * also the caller of startActivityForResult, the reply is delivered to the fragment's
     * onActivityResult.
     */
    final ConvenienceFragment fragment;

    ConvenienceMenuClickListener(ConvenienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
            long l) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ConvenienceListActivity.class);
        // The position indexes CategoryRegistry.getHotItems() directly. The grid must be built
        // from that same list in the same order, or the wrong item opens or get throws
        // IndexOutOfBoundsException.
        SecondLevelType item = CategoryRegistry.getHotItems().get(i);
        // The dump relies on SecondLevelType.toString() and goes to stdout, not through AppLog.
        System.out.println("-----------begin menuGrid OnItemClick info---------------");
        System.out.println(item.toString());
        System.out.println("-----------end menuGrid OnItemClick info---------------");
        // isShowMenu is true only for the "更多" item. Every other name, including names not matched
        // by the chain below, opens the list with it false.
        boolean isShowMenu = false;
        // getSecondLevelName() must not be null, because equals is called on its result in every
        // branch below.
        if(item.getSecondLevelName().equals("更多")) {
            isShowMenu = true;
        }
        // Each recognised name sends the same pair of events: "click_convenience" to MobclickAgent
        // with the name under "type", and an AIClickAgent event with the name under "分类名称" plus
        // versionInfo "skycover". Names outside this chain send no analytics but still open the
        // list.
        if(item.getSecondLevelName().equals("美食")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "美食");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "美食");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("干洗店")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "干洗店");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "干洗店");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("汽车")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "汽车");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "汽车");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("家政保洁")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "家政保洁");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "家政保洁");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("健身")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "健身");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "健身");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("美容美发")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "美容美发");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "美容美发");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("医院药店")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "医院药店");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "医院药店");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入分类", "2", properties);
        } else if(item.getSecondLevelName().equals("更多")) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "更多");
            MobclickAgent.onEvent(fragment.getActivity(), "click_convenience", map);
            Map<String, String> properties = new HashMap<String,String>();
            properties.put("分类名称", "更多");
            properties.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "便民-便民主页-点击进入更多", "2", properties);
        }
        // The extras are set after the analytics chain, so every tap, recognised or not, opens the
        // activity with the same three keys.
        intent.putExtra("secondinfo", item);
        intent.putExtra("firstLevel", item.getFirstLevel());
        intent.putExtra("isShowMenu", isShowMenu);
        // The fragment's result handling has to match request code 19 to recognise the reply from
        // this launch.
        fragment.startActivityForResult(intent,
                19);
    }
}
