package com.example.user.poverty2_1.entity;

import java.util.List;

/**
 * One line of a household's yearly income (DetailsVerTwo/income22):
 * {"explain","value","child":[{"explain","value"}]}. child is null when the line has no parts.
 */
public class FamilyIncome extends BaseEntity {
	private String explain;
	private String value;
	private List<FamilyIncome> child;

	public String getExplain() {
		return explain;
	}

	public String getValue() {
		return value;
	}

	public List<FamilyIncome> getChild() {
		return child;
	}
}
