/*
 * Lists the current member's saved contacts in a vertical RecyclerView and offers an 添加 action
 * that opens the contact editor. The adapter fetches the list from the server when the screen is
 * created and again whenever a screen started from here returns, so adds, edits and deletes made
 * there show up.
 */
package llbt.ccb.dxga.ccbs.mine.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class ContactsActivity extends BaseActivity {

    /**
     * These request codes are not checked by onActivityResult below, which reloads in every case.
     */
    public static final int CONTACT_DETAIL = 1;
    public static final int CONTACT_EDIT = 2;
    private RecyclerView recyclerView;
    private ContactsAdapter contactsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("常用联系人");
        setContentView(R.layout.activity_contacts);

        getBackgroundLayout().setRightText("添加");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.textBlue));
        getBackgroundLayout().setRightonClickListener(v -> ContactsActivity.this.startActivityForResult(new Intent("llbt.ccb.dxga.ACTION_CONTACT_DETAIL").addCategory("llbt.ccb.dxga.CATEGORY_CONTACTS"), CONTACT_DETAIL));

        recyclerView = findViewById(R.id.contacts_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        contactsAdapter = new ContactsAdapter(this);
        recyclerView.setAdapter(contactsAdapter);
        contactsAdapter.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including cancelled ones, so each return from
        // another screen triggers a fresh server request.
        contactsAdapter.update();
    }
}
