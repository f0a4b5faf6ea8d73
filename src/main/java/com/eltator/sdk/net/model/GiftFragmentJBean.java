/*
 * Holds a data list of gift entries; each entry exposes string fields such as game_id, name, num,
 * e_date, content, usage and icon, plus the int had, all through getters only, with no setters.
 */
package com.eltator.sdk.net.model;

import java.util.List;

public class GiftFragmentJBean {
	private List<GiftDatas> data;

	public List<GiftDatas> getData() {
		return data;
	}

	public static class GiftDatas {
		private String game_id;
		private String hd;
		private String name;
		private String num;
		private String e_date;
		private String content;
		private String usage;
		private int had;
		private String icon;

		public String getGame_id() {
			return game_id;
		}

		public String getHd() {
			return hd;
		}

		public String getName() {
			return name;
		}

		public String getNum() {
			return num;
		}

		public String getE_date() {
			return e_date;
		}

		public String getContent() {
			return content;
		}

		public String getUsage() {
			return usage;
		}

		public int getHad() {
			return had;
		}

		public String getIcon() {
			return icon;
		}
	}
}
