/*
 * Carries a user's level figures (accumulated days, level, current and next level, score and gold)
 * as public int fields that Gson fills from the JSON keys named in each annotation. Getters give
 * read access, and Serializable allows standard Java serialization.
 */
package com.tencent.mna.user.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelScore implements Serializable, Cloneable {

	@SerializedName("accDays")
	public int accDays;
	public int getAccDays() {
		return accDays;
	}

	@SerializedName("level")
	public int level;
	public int getLevel() {
		return level;
	}

	@SerializedName("curLevel")
	public int curLevel;
	public int getCurLevel() {
		return curLevel;
	}

	@SerializedName("nextLevel")
	public int nextLevel;
	public int getNextLevel() {
		return nextLevel;
	}

	@SerializedName("score")
	public int score;
	public int getScore() {
		return score;
	}

	@SerializedName("gold")
	public int gold;
	public int getGold() {
		return gold;
	}

	/**
	 * Every field is explicitly set to zero. Gson uses this no-arg constructor, so any key missing
	 * from the JSON stays 0.
	 */
	public LevelScore() {
		this.accDays = 0;
		this.level = 0;
		this.curLevel = 0;
		this.nextLevel = 0;
		this.score = 0;
		this.gold = 0;
	}

	@Override
	public String toString() {
		return "UserLevel{" +
				"accDays=" + accDays +
				", level=" + level +
				", curLevel=" + curLevel +
				", nextLevel=" + nextLevel +
				", score=" + score +
				", gold=" + gold +
				'}';
	}
}
