/*
 * Opens a topic when a row of the fragment's list is tapped. It records the topic's type info on
 * the fragment, logs the topic id through AIClickAgent and launches a detail request.
 * LinliquanFragment turns the 1023 response to that request into LinliquanDetailActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

class TopicItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final LinliquanFragment fragment;

    TopicItemClickListener(LinliquanFragment linliquanfragment)
    {
        fragment = linliquanfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Header and footer rows report id -1 and are ignored. Other rows use the id as the index
        // into topicList, so the adapter's item ids must equal row indices.
        if(l != -1L)
        {
            fragment.statusEnum = LoadingType.LOADING_DATA;
            fragment.currentType = ((CircleItem)fragment.topicList.get((int)l)).getTypeInfo();
            if(fragment.currentType != null)
            {
                fragment.typeId = fragment.currentType.getTypeId();
                fragment.backgroundColor = fragment.currentType.getBackgroundColor();
            }
            HashMap hashmap = new HashMap();
            hashmap.put("最新话题ID", ((CircleItem)fragment.topicList.get((int)l)).getCircleId());
            AIClickAgent.onEvent(fragment.getActivity(), "点击-最新话题ID", "2", hashmap);
            fragment.launchRequest(RequestFactory.createTopicDetailRequest(AppUtils.getUserIdOrEmpty(fragment.getActivity()), AppUtils.getDeviceId(fragment.getActivity()), ((CircleItem)fragment.topicList.get((int)l)).getCircleId()));
        }
    }
}
