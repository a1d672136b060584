/*
 * Adapter-callback counterpart of ListItemClickListener: it takes the tapped index straight from
 * the adapter, stores that item's type info on the fragment, and requests its circle detail.
 */
package unnamed;

class TypeItemClickListener implements IndexCallback {
	final SecondLevelListFragment fragment;

	TypeItemClickListener(SecondLevelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexSelected(int index) {
		fragment.statusEnum = LoadingType.LOADING_DATA;
		fragment.selectedTypeInfo = fragment.items.get(index)
				.getTypeInfo();
		// A row without type info leaves the previous typeId and backgroundColor in place.
		if (fragment.selectedTypeInfo != null) {
			fragment.typeId = fragment.selectedTypeInfo.getTypeId();
			fragment.backgroundColor = fragment.selectedTypeInfo
					.getBackgroundColor();
		}
		fragment.launchRequest(RequestFactory
				.getCircleDetailRequest(UserInfoUtils.getAccessToken(fragment.getActivity()),
						UserInfoUtils.getAccountId(fragment.getActivity()),
						fragment.items.get(index).getCircleId()));
	}
}
