package app.mvp;

import app.base.BaseModel;

/**
 * Empty model whose behaviour all comes from BaseModel.
 */
public class SimpleModel extends BaseModel {
}
