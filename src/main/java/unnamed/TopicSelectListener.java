/*
 * Adapter callback that selects a topic by index. It does what a row tap in TopicItemClickListener
 * does, without the analytics event, and launches a detail request for topicList.get(i).
 */
package unnamed;

class TopicSelectListener
    implements IndexCallback
{

    final LinliquanFragment fragment;

    TopicSelectListener(LinliquanFragment linliquanfragment)
    {
        fragment = linliquanfragment;
    }

    public void onIndexSelected(int i)
    {
        fragment.statusEnum = LoadingType.LOADING_DATA;
        // i must be a valid topicList index, or get throws.
        fragment.currentType = ((CircleItem)fragment.topicList.get(i)).getTypeInfo();
        if(fragment.currentType != null)
        {
            fragment.typeId = fragment.currentType.getTypeId();
            fragment.backgroundColor = fragment.currentType.getBackgroundColor();
        }
        fragment.launchRequest(RequestFactory.createTopicDetailRequest(AppUtils.getUserIdOrEmpty(fragment.getActivity()), AppUtils.getDeviceId(fragment.getActivity()), ((CircleItem)fragment.topicList.get(i)).getCircleId()));
    }
}
