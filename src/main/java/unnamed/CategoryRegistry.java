/*
 * Builds, on first request, a fixed catalogue of local-service categories and keeps it in static
 * fields: three first-level groups, each with its own list of second-level items, plus a flat list
 * of every item in build order and a map from name to item. getCategories fills all three
 * structures together. getHotItems reads the name map and calls getCategories first if it has not
 * yet run; getQuickItems builds a separate list of its own. getAllItems returns null until one of
 * the first two has run. clearSelection resets the selected flag on the shared item objects, so a
 * reset shows in every list holding them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类目注册类
 *
 */
public class CategoryRegistry
{
	/**
	 * Shortcut entries built by getQuickItems; they are never added to allItems or itemsByName, so
	 * name lookups and clearSelection do not reach them.
	 */
	private static List<SecondLevelType> quickItems;
	/**
	 * First-level groups in display order; null means the catalogue has not been built yet, and
	 * getCategories uses this as its only build guard.
	 */
	private static List<FirstLevelType> categories;
	//按类型顺序排列的列表
	private static List<SecondLevelType> allItems;
	//按名称索引的字典
	private static Map<String, SecondLevelType> itemsByName;
	/**
	 * Hot-item list: seven catalogue items picked by name, followed by one extra more entry, eight
	 * entries in all.
	 */
	private static List<SecondLevelType> hotItems;
	
	public static List<FirstLevelType> getCategories()
	{
		// All three structures are created together inside this branch, so checking categories
		// alone is enough; later calls return the same list without rebuilding.
		if(categories == null)
		{		
			allItems = new ArrayList<SecondLevelType>();
			itemsByName = new HashMap<String, SecondLevelType>();
			categories = new ArrayList<FirstLevelType>();
			
			FirstLevelType firstType = new FirstLevelType();
			
			firstType.setFirstLevel("1");
			firstType.setFirstLevelName("生活配送");
			firstType.setResId(R.drawable.ic_life_service);
			
			List<SecondLevelType> secondList = new ArrayList<SecondLevelType>();
			// Arguments are the parent group code, the item code, the display name and a drawable
			// resource id, with 0 passed for items given no drawable here. Item codes carry the
			// group digit as prefix, e.g. 101 to 104 under group 1.
			SecondLevelType item = new SecondLevelType(firstType.getFirstLevel(), "101", "外卖", 0);
			secondList.add(item);
			// Each item goes into its group list, the flat list and the name map as one shared
			// object, so a change to it is seen through all three.
			allItems.add(item);
			itemsByName.put("外卖", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "102", "送水", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("送水", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "103", "便利店", R.drawable.ic_convenience_store);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("便利店", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "104", "果蔬", 0);
			secondList.add(item);
			allItems.add(item);
			// This item is indexed under 水果蔬菜 while its display name is 果蔬, so a lookup by the
			// display name returns null.
			itemsByName.put("水果蔬菜", item);
			
			firstType.setSecondList(secondList);
			categories.add(firstType);
			
			//居家必备
			firstType = new FirstLevelType();
			
			firstType.setFirstLevel("2");
			firstType.setFirstLevelName("居家必备");
			firstType.setResId(R.drawable.ic_home);
			
			secondList = new ArrayList<SecondLevelType>();
			item = new SecondLevelType(firstType.getFirstLevel(), "201", "物业", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("物业", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "202", "家政保洁", R.drawable.ic_cleaning);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("家政保洁", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "203", "家教", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("家教", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "204", "快递", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("快递", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "205", "干洗店", R.drawable.ic_dry_cleaning);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("干洗店", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "206", "搬家", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("搬家", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "207", "医院药店", R.drawable.ic_hospital);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("医院药店", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "208", "银行ATM", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("银行ATM", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "209", "宠物", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("宠物", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "210", "亲子", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("亲子", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "211", "开锁", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("开锁", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "212", "管道疏通", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("管道疏通", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "213", "家电维修", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("家电维修", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "214", "汽车", R.drawable.ic_auto);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("汽车", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "215", "公园", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("公园", item);
			
			firstType.setSecondList(secondList);
			categories.add(firstType);
			
			//周边乐享
			firstType = new FirstLevelType();
			
			firstType.setFirstLevel("3");
			firstType.setFirstLevelName("周边乐享");
			firstType.setResId(R.drawable.ic_around);
			
			secondList = new ArrayList<SecondLevelType>();
			item = new SecondLevelType(firstType.getFirstLevel(), "301", "美食", R.drawable.ic_food);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("美食", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "302", "美容美发", R.drawable.ic_beauty);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("美容美发", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "303", "购物", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("购物", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "304", "健身", R.drawable.ic_body);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("健身", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "305", "KTV", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("KTV", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "306", "酒吧", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("酒吧", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "307", "电影院", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("电影院", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "308", "运动", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("运动", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "309", "咖啡店", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("咖啡店", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "310", "宾馆", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("宾馆", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "311", "按摩洗浴", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("按摩洗浴", item);
			
			item = new SecondLevelType(firstType.getFirstLevel(), "312", "茶馆", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("茶馆", item);
			
			// The catch-all entry takes code 399 rather than continuing the 301 to 312 run.
			item = new SecondLevelType(firstType.getFirstLevel(), "399", "其他", 0);
			secondList.add(item);
			allItems.add(item);
			itemsByName.put("其他", item);
			
			firstType.setSecondList(secondList);
			categories.add(firstType);
		}
		
		return categories;
	}
	
	public static List<SecondLevelType> getHotItems()
	{
		if(hotItems == null)
		{
			// Each name must exactly match a key that getCategories put into itemsByName; an
			// unmatched name makes get return null, and that null would be added to the list.
			String[] names = {"美食", "干洗店", "汽车", "健身", "美容美发", "家政保洁", "医院药店"};
			
			hotItems = new ArrayList<SecondLevelType>();
			
			// The name map is filled only by getCategories, so it has to run first; otherwise
			// itemsByName is still null and the loop below would throw.
			if(allItems == null) getCategories();
			
			for(String name : names)
			{
				hotItems.add(itemsByName.get(name));
			}
			
			// The closing more entry has empty codes and is not in allItems, so clearSelection
			// never resets it.
			hotItems.add(new SecondLevelType("", "", "更多", R.drawable.ic_more));
		}
		
		return hotItems;
	}
	
	public static List<SecondLevelType> getQuickItems()
	{
		if(quickItems == null)
		{
			quickItems = new ArrayList<SecondLevelType>();
			// Quick items use a three-argument constructor with codes in the 1100 range; list
			// order, not code order, decides position, so 1108 sits before 1106 and 1107 is
			// absent.
			quickItems.add(new SecondLevelType("1101", "二手闲置", R.drawable.quiknavigation_1));
			quickItems.add(new SecondLevelType("1102", "宠物", R.drawable.quiknavigation_2));
			quickItems.add(new SecondLevelType("1103", "家政", R.drawable.quiknavigation_5));
			quickItems.add(new SecondLevelType("1104", "家教", R.drawable.quiknavigation_4));
			quickItems.add(new SecondLevelType("1105", "拼车", R.drawable.quiknavigation_7));
			quickItems.add(new SecondLevelType("1108", "活动", R.drawable.quiknavigation_3));
			quickItems.add(new SecondLevelType("1106", "辣妈", R.drawable.quiknavigation_6));
			quickItems.add(new SecondLevelType("1109", "闲聊", R.drawable.quiknavigation_9));
		}
		
		return quickItems;
	}
	
	/**
	 * Returns the shared list itself, or null if neither getCategories nor getHotItems has run
	 * yet.
	 */
	public static List<SecondLevelType> getAllItems()
	{
		return allItems;
	}
	
	/**
	 * 清除所有选中项
	 */
	public static void clearSelection()
	{
		// Before the catalogue is built there is nothing to clear; only catalogue items are reset,
		// not the quick items or the more entry.
		if(allItems != null)
		{
			for(SecondLevelType item : allItems)
			{
				item.setSelected(false);
			}
		}
	}
}
