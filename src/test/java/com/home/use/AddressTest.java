/*
 * Drives the address screens under Robolectric against the backend that AppTestCase starts.
 * addAddress fills AddAddressActivity step by step, checking each validation toast in order, picks
 * a region in the dialog and saves. The first test covers opening the form, a manage screen
 * refreshing once the address exists, and a pick-mode screen returning the tapped row. The second
 * edits the last row, moves its region, saves, and deletes it after one cancelled confirm. It then
 * checks that a form still open on that address is refused. The backend is started once per class,
 * so rows from earlier tests can stay listed.
 */
package com.home.use;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.home.use.module.ui.activity.user.AddAddressActivity;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.EditAddressActivity;
import com.home.use.module.ui.activity.user.resp.AddressResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses. */
public class AddressTest extends AppTestCase {

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a region in the open AddressDialog, by the positions of each list. */
    private static void pickRegion(int... positions) {
        // The latest dialog is the region picker that the preceding click opened. Each position is
        // tapped in whatever level the list shows at that moment: (1, 1, 0) taps province 1, then
        // city 1, then district 0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_address);
        for (int position : positions) {
            // Gives the entries of the next level time to arrive before the tap.
            settle();
            clickItem(list, position);
        }
    }

    private static void save(Activity activity, String expected) {
        // Works only for a refusal, because a save that succeeds finishes the form and is awaited
        // separately, as at the end of addAddress.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // Idles the main looper so the next tap on the same button is not swallowed.
        settle();
    }

    /** Adds an address through the form, as a user fills it in. */
    static void addAddress() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // With nothing filled in, the first check to fail is the name.
        save(form, "请输入联系姓名");
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_phone, "13800000000");
        // With name and phone set, the next missing item is the province.
        save(form, "请选择省份");
        // One dialog opened from tv_city fills all three region labels, as the assertions below
        // check.
        form.findViewById(R.id.tv_city).performClick();
        pickRegion(1, 1, 0);
        assertEquals("广东省", text(form, R.id.tv_province));
        assertEquals("深圳市", text(form, R.id.tv_city));
        assertEquals("南山区", text(form, R.id.tv_area));
        save(form, "请输入详细地址");
        type(form, R.id.ed_address, "科技园1号");
        // Tapped directly rather than through save, because success closes the form and its toast
        // is read only once the form is finishing.
        form.findViewById(R.id.tv_save).performClick();
        await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addedAddressIsListedAndPickedForTheCaller() {
        AddressActivity manage = Robolectric.buildActivity(AddressActivity.class).setup().get();
        manage.findViewById(R.id.tv_add).performClick();
        // Robolectric only records the launch, so addAddress builds the form itself.
        assertEquals(AddAddressActivity.class.getName(), started(manage));
        addAddress();
        RecyclerView managed = manage.findViewById(R.id.recyclerView);
        // This screen was built before the address existed, so the wait passes only if that
        // still-open screen reloads its list.
        await(() -> managed.getAdapter().getItemCount() > 0);
        clickItem(managed, 0);
        // Without a type extra a row tap must not close the screen.
        assertFalse(manage.isFinishing());
        Intent pickIntent = new Intent().putExtra("type", 1);
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, pickIntent).setup().get();
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        // The last row is taken as the one just added, since rows from earlier tests in the class
        // may come before it.
        clickItem(list, list.getAdapter().getItemCount() - 1);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The result carries the whole Serializable row, so its fields can be checked directly.
        AddressResp address = (AddressResp) shadowOf(pick).getResultIntent().getSerializableExtra("address");
        assertEquals("张三", address.getUsername());
        assertEquals("科技园1号", address.getAddress_details());
    }

    @Test
    public void editLoadsRegionPickerStartsThereSavesAndDeletesAfterConfirm() {
        addAddress();
        AddressActivity manage = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView managed = manage.findViewById(R.id.recyclerView);
        await(() -> managed.getAdapter().getItemCount() > 0);
        int last = managed.getAdapter().getItemCount() - 1;
        // In manage mode this tap has no effect; it scrolls the row into view so its view holder
        // exists for the next line.
        clickItem(managed, last);
        // ry_edit is the row's edit button, and its launch Intent carries the row's id.
        managed.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.ry_edit).performClick();
        Intent editIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), editIntent.getComponent().getClassName());
        // Built from the recorded Intent, so the form loads that same address.
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        await(() -> text(edit, R.id.ed_name).equals("张三"));
        assertEquals("深圳市", text(edit, R.id.tv_city));
        edit.findViewById(R.id.tv_area).performClick();
        // The picker opened from tv_area lists the districts of the loaded city, so position 2
        // replaces only the district.
        pickRegion(2);
        assertEquals("罗湖区", text(edit, R.id.tv_area));
        // back up to the provinces, to move the address to another one
        edit.findViewById(R.id.tv_province).performClick();
        // Two back taps are needed because the picker opens at the district level even from
        // tv_province: the first climbs to cities, the second to provinces.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_address_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_address_back).performClick();
        // Position 0, then 0, then 3 picks a province, a city and a district, as the joined labels
        // below show.
        pickRegion(0, 0, 3);
        assertEquals("北京市 北京市 海淀区", text(edit, R.id.tv_province) + " " + text(edit, R.id.tv_city) + " " + text(edit, R.id.tv_area));
        type(edit, R.id.ed_name, "");
        // An emptied name is refused on the edit form just as on the add form.
        save(edit, "请输入联系姓名");
        type(edit, R.id.ed_name, "李四");
        edit.findViewById(R.id.tv_save).performClick();
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // A fresh list with the same count, last + 1, shows that editing replaced the row rather
        // than adding one.
        await(() -> list.getAdapter().getItemCount() == last + 1);
        assertEquals("李四", ((TextView) list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Two forms are opened on the same id: `delete` removes the address and `stale` is kept
        // open to save afterwards.
        EditAddressActivity stale = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        EditAddressActivity delete = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        // Lets both forms finish loading before either is used.
        settle();
        delete.findViewById(R.id.tv_del).performClick();
        // Cancelling the confirm dialog must leave the form open with nothing deleted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cancel).performClick();
        settle();
        assertFalse(delete.isFinishing());
        delete.findViewById(R.id.tv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        await(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // `list` belongs to the screen built at 532, which is still open, so the count drops back
        // to `last` only if it reloads after the delete.
        await(() -> list.getAdapter().getItemCount() == last);
        // a form left open on the deleted address tells why it does not save
        stale.findViewById(R.id.tv_save).performClick();
        // The save from the form left open is refused with this message, and the form stays open.
        await(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }
}
