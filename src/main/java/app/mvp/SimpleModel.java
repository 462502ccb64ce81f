/*
 * Model for SimplePresenter; it adds nothing to BaseModel.
 */
package app.mvp;

import mvp.BaseModel;

public class SimpleModel extends BaseModel {
}
