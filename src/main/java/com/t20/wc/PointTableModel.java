/*
 * Holds one team's points-table row as strings, which are filled by setters and read back by
 * getters. The team setter turns a lowercase, underscore-separated team key into a display name
 * before storing it.
 */
package com.t20.wc;

public class PointTableModel {
	
	String match;
	String team;
	String loss;
	String runRate;
	String draw;
	String points;
	String won;
	
	public String getMatch() {
		return match;
	}
	public void setMatch(String match) {
		this.match = match;
	}
	public String getTeam() {
		return team;
	}
	/**
	 * Matching ignores case, so "SRI_LANKA" and "sri_lanka" both store "Sri Lanka". A name outside
	 * the eight listed leaves team unchanged, which is null on a new model, and a null argument
	 * throws NullPointerException.
	 */
	public void setTeam(String team) {
		if (team.equalsIgnoreCase("india")) {
			this.team = "India";
		} else if (team.equalsIgnoreCase("sri_lanka")) {
			this.team = "Sri Lanka";
		} else if (team.equalsIgnoreCase("south_africa")) {
			this.team = "South Africa";
		} else if (team.equalsIgnoreCase("pakistan")) {
			this.team = "Pakistan";
		} else if (team.equalsIgnoreCase("west_indies")) {
			this.team = "West Indies";
		} else if (team.equalsIgnoreCase("australia")) {
			this.team = "Australia";
		} else if (team.equalsIgnoreCase("england")) {
			this.team = "England";
		} else if (team.equalsIgnoreCase("new_zealand")) {
			this.team = "New Zealand";
		}
	}
	public String getLoss() {
		return loss;
	}
	public void setLoss(String loss) {
		this.loss = loss;
	}
	public String getRunRate() {
		return runRate;
	}
	public void setRunRate(String runRate) {
		this.runRate = runRate;
	}
	public String getDraw() {
		return draw;
	}
	public void setDraw(String draw) {
		this.draw = draw;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getWon() {
		return won;
	}
	public void setWon(String won) {
		this.won = won;
	}
}
