package com.egee.baselibrary.base;

/**
 * Marker of an MVP model: the data access a presenter is handed.
 */
public interface IBaseModel {
}
