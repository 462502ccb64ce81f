package app.mvp;

import base.BaseModel;

/**
 * Model with no requests beyond what BaseModel provides.
 */
public class ListModel extends BaseModel {

}
