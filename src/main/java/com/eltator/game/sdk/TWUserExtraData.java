/*
 * Role report filled by the game and passed to TwConnectSDK.submitExtendData. That method gives it
 * to a supporting channel plugin and uploads the type, server, role, level and money fields to the
 * platform server.
 */
package com.eltator.game.sdk;

/**
 * 游戏上报的角色信息；dataType 为 2 表示创建角色
 */
public class TWUserExtraData {

	/**
	 * Forwarded unchanged as the first upDataToServer argument.
	 */
	private int dataType;
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Kept as a string, unlike the int in TWPayParams; GameActivity sets "1".
	 */
	private String roleLevel;
	private int vip;
	/**
	 * Sent as a string, the last upDataToServer argument.
	 */
	private String moneyNum;
	/**
	 * GameActivity stores seconds by dividing currentTimeMillis by 1000.
	 */
	private long roleCreateTime;
	private String guildId;
	private String guildName;
	private int guildroleid;
	private String guildrolename;
	private int professionid;
	private String profession;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getVip() {
		return vip;
	}

	public String getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getGuildId() {
		return guildId;
	}

	public String getGuildName() {
		return guildName;
	}

	public int getGuildroleid() {
		return guildroleid;
	}

	public String getGuildrolename() {
		return guildrolename;
	}

	public int getProfessionid() {
		return professionid;
	}

	public String getProfession() {
		return profession;
	}
}
