/*
 * Feeds an ExpandableListView from a list of ExpandMenuModel items, each holding a header and an
 * optional child list. Group rows come from expandedheader and child rows from expandedchild, and
 * a passed convertView is reused when present. The counts treat a null model list or a null child
 * list as empty, while item and id lookups index straight into the lists. Ids are derived from the
 * model ids plus positions, and hasStableIds reports them as stable.
 */
package com.evvelor.burmese.brotheronlinesenior.adaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvelor.burmese.brotheronlinesenior.R;
import com.evvelor.burmese.brotheronlinesenior.model.ExpandMenuModel;

import java.util.List;

public class ExpandableAdaptor extends BaseExpandableListAdapter {
    private List<ExpandMenuModel> expandMenuModels;

    public ExpandableAdaptor(List<ExpandMenuModel> expandMenuModels) {
        this.expandMenuModels = expandMenuModels;
    }

    @Override
    public int getGroupCount() {
        return expandMenuModels != null ? expandMenuModels.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandMenuModels.get(groupPosition).getChild() != null ? expandMenuModels.get(groupPosition).getChild().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandMenuModels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandMenuModels.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group id is the header id plus the group position: header id 5 at group 2 gives 7.
        return expandMenuModels.get(groupPosition).getHeader().getId() + groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child id adds the child's own id, 1000 per group position and the child position: id 3
        // at group 2, child 4 gives 3 + 2000 + 4 = 2007.
        return expandMenuModels.get(groupPosition).getChild().get(childPosition).getId() + groupPosition * 1000 + childPosition;
    }

    //has stable id
    @Override
    public boolean hasStableIds() {
        return true;//for expanded view
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.expandedheader, parent, false);
        }
        //add title
        TextView title = convertView.findViewById(R.id.tv_expanded_header);
        ImageView imageView = convertView.findViewById(R.id.ivGroupIndicator);
        title.setText(expandMenuModels.get(groupPosition).getHeader().getMenuName());
        // The selected state is set from isExpanded on every bind, so a recycled header never
        // shows the expanded state of the group it last displayed.
        imageView.setSelected(isExpanded);

        //for arrow
        if (expandMenuModels.get(groupPosition).getHeader().isHasChild()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.expandedchild, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_expanded_child);
        // Reads the child list without a null check, so this is only reached for groups whose
        // child count is above zero.
        title.setText(expandMenuModels.get(groupPosition).getChild().get(childPosition).getMenuName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
