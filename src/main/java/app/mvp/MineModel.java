/*
 * Empty model that gives MinePresenter a BaseModel type to attach.
 */
package app.mvp;

import mvp.BaseModel;

public class MineModel extends BaseModel {
}
