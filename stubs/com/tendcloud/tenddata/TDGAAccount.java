/* Stand-in for TalkingData's account: records in memory what it is told (see TalkingDataGA). */
package com.tendcloud.tenddata;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {

	private static final Map<String, TDGAAccount> accounts = new HashMap<>();

	public enum AccountType { TYPE1 }

	public final String accountId;
	public AccountType accountType;
	public int level;
	public int age;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		return accounts.computeIfAbsent(accountId, TDGAAccount::new);
	}

	public void setAccountType(AccountType type) {
		accountType = type;
	}

	public void setLevel(int value) {
		level = value;
	}

	public void setAge(int value) {
		age = value;
	}
}
