/*
 * Fixes BaseModel's type parameter to DiffcultDemandAndHelpMeasureEntity and adds no members of
 * its own.
 */
package com.example.user.poverty2_1.model;

import com.example.user.poverty2_1.entity.DiffcultDemandAndHelpMeasureEntity;

public class DiffcultDemandAndHelpMeasureModel extends BaseModel<DiffcultDemandAndHelpMeasureEntity> {

}
