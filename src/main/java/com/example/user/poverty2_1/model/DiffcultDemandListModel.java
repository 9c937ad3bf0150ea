/*
 * Fixes BaseListModel's type parameter to DiffcultDemandEntity and adds no members.
 */
package com.example.user.poverty2_1.model;

import com.example.user.poverty2_1.entity.DiffcultDemandEntity;

public class DiffcultDemandListModel extends BaseListModel<DiffcultDemandEntity> {
}
