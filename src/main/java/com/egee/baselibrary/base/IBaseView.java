package com.egee.baselibrary.base;

/**
 * Marker of an MVP view: the screen a presenter reports to.
 */
public interface IBaseView {
}
