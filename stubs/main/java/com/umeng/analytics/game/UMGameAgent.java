package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng game analytics, whose served SDK calls its servers: it keeps what it was sent,
 * one line a call, e.g. "startLevel level_1".
 */
public class UMGameAgent {
	public static final List<String> sent = new ArrayList<String>();

	public static void startLevel(String level) {
		sent.add("startLevel " + level);
	}

	public static void failLevel(String level) {
		sent.add("failLevel " + level);
	}

	public static void finishLevel(String level) {
		sent.add("finishLevel " + level);
	}

	public static void buy(String item, int number, double price) {
		sent.add("buy " + item + " " + number + " " + price);
	}

	public static void pay(double money, double coin, int source) {
		sent.add("pay " + money + " " + coin + " " + source);
	}

	public static void bonus(double coin, int trigger) {
		sent.add("bonus " + coin + " " + trigger);
	}
}
