/*
 * Bean that pairs one demand detail (req) with a list of help measure items (bf). Both are reached
 * through plain getters and setters and start null.
 */
package com.example.user.poverty2_1.entity;

import java.util.List;

public class DiffcultDemandAndHelpMeasureEntity extends BaseEntity {
	private DiffcultDemandDetialEntity req;
	private List<HelpMeasureItemEntity> bf;

	public DiffcultDemandDetialEntity getReq() {
		return req;
	}

	public void setReq(DiffcultDemandDetialEntity req) {
		this.req = req;
	}

	public List<HelpMeasureItemEntity> getBf() {
		return bf;
	}

	public void setBf(List<HelpMeasureItemEntity> bf) {
		this.bf = bf;
	}

}
