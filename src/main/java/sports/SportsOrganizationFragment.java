package sports;

import android.os.Bundle;

import ixdabex.EduGroupFragment;

/**
 * 体育组织: one row per organisation with its picture, name and source line, as the education groups show.
 */
public class SportsOrganizationFragment extends EduGroupFragment {

    public static SportsOrganizationFragment newInstance(String typeId, String tag) {
        Bundle bundle = new Bundle();
        SportsOrganizationFragment fragment = new SportsOrganizationFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }
}
