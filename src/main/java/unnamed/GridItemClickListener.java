/*
 * Handles taps on the category grid in the LinliquanFragment header. It reads the tapped
 * SecondLevelType's name from the fragment's gridAdapter and logs a Umeng event and an
 * AIClickAgent event for eight known names. It then opens either LinliquanListActivity or
 * ChatListActivity, passing the item's second level and name. Both screens are started from the
 * fragment with request code 21, so their results return to LinliquanFragment.onActivityResult,
 * which merges returned review counts into the topic list. The fragment's gridAdapter must be set
 * in onViewCreated before any tap arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ChatListActivity;
import com.jalnovia.skycover.activity.LinliquanListActivity;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Owning fragment. Only its gridAdapter and activity are read, and it starts the child screens
     * so their results route back to it.
     */
    final LinliquanFragment fragment;

    GridItemClickListener(LinliquanFragment linliquanfragment)
    {
        fragment = linliquanfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes gridAdapter directly because the grid has its own adapter, separate
        // from the list headers. The item must be a SecondLevelType or the cast throws. A null
        // name matches no branch below and falls through to ChatListActivity.
        String s1 = ((SecondLevelType)fragment.gridAdapter.getItem(i)).getSecondLevelName();
        HashMap hashmap;
        // Each matching branch sends two events: Umeng's click_neighbour with the raw name under
        // type, and an AIClickAgent event with a fixed escaped key and label per branch, tagged
        // with versionInfo skycover and "2". Names outside these eight log nothing.
        if ("二手闲置".equals(s1))
        {
            HashMap hashmap1 = new HashMap();
            hashmap1.put("type", "二手闲置");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap1);
            HashMap hashmap5 = new HashMap();
            hashmap5.put("\u5708\u5B50\u540D\u79F0", "\u4E8C\u624B\u95F2\u7F6E");
            hashmap5.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u4E8C\u624B\u95F2\u7F6E", "2", hashmap5);
        } else
        if ("宠物".equals(s1))
        {
            HashMap hashmap2 = new HashMap();
            hashmap2.put("type", "宠物");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap2);
            HashMap hashmap6 = new HashMap();
            hashmap6.put("\u5708\u5B50\u540D\u79F0", "\u5BA0\u7269");
            hashmap6.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u5BA0\u7269", "2", hashmap6);
        } else
        if ("家政".equals(s1))
        {
           hashmap = new HashMap();
            hashmap.put("type", "家政");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap);
            HashMap hashmap3 = new HashMap();
            hashmap3.put("\u5708\u5B50\u540D\u79F0", "\u5BB6\u653F");
            hashmap3.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u5BB6\u653F", "2", hashmap3);
        } else
        if ("家教".equals(s1))
        {
            HashMap hashmap4 = new HashMap();
            hashmap4.put("type", "家教");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap4);
            HashMap hashmap7 = new HashMap();
            hashmap7.put("\u5708\u5B50\u540D\u79F0", "\u5BB6\u6559");
            hashmap7.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u5BB6\u6559", "2", hashmap7);
        } else
        if ("拼车".equals(s1))
        {
            HashMap hashmap8 = new HashMap();
            hashmap8.put("type", "拼车");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap8);
            HashMap hashmap12 = new HashMap();
            hashmap12.put("\u5708\u5B50\u540D\u79F0", "\u62FC\u8F66");
            hashmap12.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u62FC\u8F66", "2", hashmap12);
        } else
        if ("辣妈".equals(s1))
        {
            HashMap hashmap9 = new HashMap();
            hashmap9.put("type", "辣妈");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap9);
            HashMap hashmap13 = new HashMap();
            hashmap13.put("\u5708\u5B50\u540D\u79F0", "\u8FA3\u5988");
            hashmap13.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u8FA3\u5988", "2", hashmap13);
        } else
        if ("活动".equals(s1))
        {
            HashMap hashmap10 = new HashMap();
            hashmap10.put("type", "活动");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap10);
            HashMap hashmap14 = new HashMap();
            hashmap14.put("\u5708\u5B50\u540D\u79F0", "\u6D3B\u52A8");
            hashmap14.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u6D3B\u52A8", "2", hashmap14);
        } else
        if ("闲聊".equals(s1))
        {
            HashMap hashmap11 = new HashMap();
            hashmap11.put("type", "闲聊");
            MobclickAgent.onEvent(fragment.getActivity(), "click_neighbour", hashmap11);
            HashMap hashmap15 = new HashMap();
            hashmap15.put("\u5708\u5B50\u540D\u79F0", "\u95F2\u804A");
            hashmap15.put("versionInfo", "skycover");
            AIClickAgent.onEvent(fragment.getActivity(), "\u90BB\u91CC\u5708-\u4E3B\u9875-\u70B9\u51FB\u8FDB\u5165\u95F2\u804A", "2", hashmap15);
        }
        // The routing set differs from the logging set. These six names open the topic list
        // screen, including 租房, which logs no event above. 辣妈, 活动, 闲聊 and any unknown name open
        // the chat list, so a tap on 闲聊 logs both events and then takes the else branch.
        if ("二手闲置".equals(s1) || "宠物".equals(s1) || "家政".equals(s1) || "家教".equals(s1) || "拼车".equals(s1) || "租房".equals(s1))
        {
            Intent linliListitent = new Intent();
            linliListitent.setClass(fragment.getActivity(), LinliquanListActivity.class);
            linliListitent.putExtra("secondLevel", ((SecondLevelType)fragment.gridAdapter.getItem(i)).getSecondLevel());
            linliListitent.putExtra("titleName", ((SecondLevelType)fragment.gridAdapter.getItem(i)).getSecondLevelName());
            // Request code 21 tells onActivityResult to expect a HashSet of CircleItem under the
            // data extra.
            fragment.startActivityForResult(linliListitent, 21);
        } else
        {
            // Carries the same extras as the list branch, re-read from the adapter at position i,
            // so both screens receive secondLevel and titleName.
            Intent chatListIntent = new Intent();
            chatListIntent.setClass(fragment.getActivity(), ChatListActivity.class);
            chatListIntent.putExtra("secondLevel", ((SecondLevelType)fragment.gridAdapter.getItem(i)).getSecondLevel());
            chatListIntent.putExtra("titleName", ((SecondLevelType)fragment.gridAdapter.getItem(i)).getSecondLevelName());
            fragment.startActivityForResult(chatListIntent, 21);
        }
    }
}
