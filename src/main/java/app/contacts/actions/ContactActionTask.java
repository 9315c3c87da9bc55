package app.contacts.actions;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;

import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;
import com.simplemobiletools.commons.activities.CustomizationActivity;
import com.simplemobiletools.commons.models.PhoneNumber;
import com.simplemobiletools.commons.views.MyEditText;
import com.simplemobiletools.commons.views.MyFloatingActionButton;
import com.simplemobiletools.contacts.pro.R;
import com.simplemobiletools.contacts.pro.activities.EditContactActivity;
import com.simplemobiletools.contacts.pro.activities.GroupContactsActivity;
import com.simplemobiletools.contacts.pro.activities.ViewContactActivity;

import ezvcard.VCard;
import ezvcard.parameter.AddressType;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.parameter.VCardParameter;
import ezvcard.property.Address;
import ezvcard.property.Anniversary;
import ezvcard.property.BinaryProperty;
import ezvcard.property.Birthday;
import ezvcard.property.DateOrTimeProperty;
import ezvcard.property.Email;
import ezvcard.property.FormattedName;
import ezvcard.property.Impp;
import ezvcard.property.ListProperty;
import ezvcard.property.Note;
import ezvcard.property.Photo;
import ezvcard.property.SimpleProperty;
import ezvcard.property.StructuredName;
import ezvcard.property.Telephone;
import ezvcard.property.Title;
import ezvcard.property.Url;
import ezvcard.util.PartialDate;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import state.StateValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// A single callable that runs one of several actions, selected by kind
public final class ContactActionTask extends Lambda<Object> implements Function0<Object> {
    /**
     * Picks the branch in invoke and dispatch. The same target and extra fields hold different
     * types for each kind.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ContactActionTask(Object target, int kind, Object extra) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Always builds a kind 5 task, with the layout node as extra and the holder as target.
     */
    public ContactActionTask(ui.UiNode layoutNode, Ref.ObjectRef holder) {
        super(0);
        this.kind = 5;
        this.extra = layoutNode;
        this.target = holder;
    }

    @Override
    public final Object invoke() {
        Unit a1 = Unit.INSTANCE;
        switch (kind) {
            case 0:
                dispatch(); return a1;
            case 1: {
                geometry.Bounds bounds = (geometry.Bounds) target;
                // The given bounds are returned when present. Otherwise they are built from the
                // line's coordinates at a zero offset, and the result is null while the line has
                // none.
                if (bounds == null) {
                    fields.FieldNode theLine = (fields.FieldNode) extra;
                    layout.Coordinates p = theLine.coordinates();
                    if (p != null) {
                        long textSize = extensions.Extensions.toSize(p.size());
                        bounds = extensions.Extensions.boundsOf(geometry.Offsets.ZERO, textSize);
                    } else {
                        bounds = null;
                    }
                }
                return bounds;
            }
            case 2:
                dispatch(); return a1;
            case 3:
                dispatch(); return a1;
            case 5:
                dispatch(); return a1;
            case 6:
                dispatch(); return a1;
            case 7:
                dispatch(); return a1;
            case 8:
                dispatch(); return a1;
            case 9:
                dispatch(); return a1;
            case 10:
                dispatch(); return a1;
            case 11:
                dispatch(); return a1;
            case 12:
                dispatch(); return a1;
            case 13:
                dispatch(); return a1;
            case 14:
                dispatch(); return a1;
            case 15:
                dispatch(); return a1;
            case 16:
                dispatch(); return a1;
            case 17:
                dispatch(); return a1;
            case 18:
                dispatch(); return a1;
            case 19:
                dispatch(); return a1;
            case 20:
                dispatch(); return a1;
            case 21:
                dispatch(); return a1;
            case 22:
                dispatch(); return a1;
            case 23:
                dispatch(); return a1;
            case 24:
                dispatch(); return a1;
            case 25:
                dispatch(); return a1;
            case 26:
                dispatch(); return a1;
            case 27:
                dispatch(); return a1;
            default:
                // Kind 4 and any kind above 27 run the vCard import. Only kind 1 returns a value
                // other than UnitValue.
                importVCards(); return a1;
        }
    }

    public final void dispatch() {
        int index = this.kind;
        Object target = this.target;
        Object extra = this.extra;
        int i = 0;
        switch(index) {
            case 5: {
                // Collects the semantics configuration from the node chain of the layout node
                ui.UiNode layoutNode = (ui.UiNode) extra;
                Ref.ObjectRef hitTestResult = (Ref.ObjectRef) target;
                ui.NodeList nodes = layoutNode.nodes;
                // The aggregate mask on the head covers the whole chain. When bit 8 is clear, no
                // node can carry semantics and the walk is skipped.
                if((nodes.head.aggregateKinds & 8) != 0) {
                    for(modifier.ChainNode node = nodes.start; node != null; node = node.child) {
                        if((node.kindSet & 8) != 0) {
                            modifier.ChainNode head = node;
                            vectors.NodeVector mutableVector = null;

                            while(head != null) {
                                if (head instanceof ui.SemanticsSource) {
                                    ui.SemanticsSource node2 = (ui.SemanticsSource) head;
                                    // A merging node replaces the holder's element with a fresh
                                    // config. This node and every later node write into that new
                                    // config, not the earlier one.
                                    if (node2.mergesDescendants()) {
                                        semantics.SemanticsConfig config = new semantics.SemanticsConfig();
                                        hitTestResult.element = config;
                                        config.mergingDescendants = true;
                                    }
                                    // This cast expects hitTestResult.element to be a
                                    // SemanticsConfig already, either set by the caller or created
                                    // just above.
                                    if(node2.clearsDescendants())
                                        ((semantics.SemanticsConfig) hitTestResult.element).clearingSemantics = true;
                                    node2.applySemantics((semantics.SemanticsConfig) hitTestResult.element);
                                } else if ((head.kindSet & 8) != 0 && head instanceof ui.DelegatingChainNode) {
                                    modifier.ChainNode actual;
                                    int actualDelegateCount = 0;
                                    for(actual = ((ui.DelegatingChainNode)head).delegate; actual != null; actual = actual.next) {
                                        if((actual.kindSet & 8) != 0) {
                                            ++actualDelegateCount;
                                            if (actualDelegateCount == 1) {
                                                head = actual;
                                            } else {
                                                if (mutableVector == null) {
                                                    // The vector is created only when the second
                                                    // matching delegate is found, with room for 16 nodes
                                                    // at the start.
                                                    mutableVector = new vectors.NodeVector(new modifier.ChainNode[16]);
                                                }
                                                if (head != null) {
                                                    mutableVector.add(head);
                                                    head = null;
                                                }
                                                mutableVector.add(actual);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate, head already points at
                                    // it, so the loop goes on with that delegate without popping.
                                    // Otherwise the next node comes from the stack, and a null
                                    // result ends the walk.
                                    if (actualDelegateCount == 1) {
                                        continue;
                                    }
                                }
                                head = helpers.NodeFunctions.popNode(mutableVector);
                            }
                        }
                    }
                }
                break;
            } case 6: {
                ui.LookaheadPass layoutNodeWrapper = (ui.LookaheadPass) target;
                ui.LookaheadLayer marker = (ui.LookaheadLayer) extra;

                ui.LayoutDelegate alignmentLines = layoutNodeWrapper.layoutDelegate;
                alignmentLines.lookaheadCounter = 0;
                vectors.NodeVector children = alignmentLines.layoutNode.children();
                int count = children.size;
                if(count > 0) {
                    Object[] content = children.content;
                    int position = 0;
                    do {
                        ui.LookaheadPass child = ((ui.UiNode)content[position]).layoutDelegate.lookaheadPass;
                        Intrinsics.checkNotNull(child);
                        // Before placement, each child's order is saved and then set to
                        // Integer.MAX_VALUE. A child that placeChildren does not reach keeps
                        // MAX_VALUE, which is how unplaced children are found afterwards.
                        child.previousPlaceOrder = child.placeOrder;
                        child.placeOrder = Integer.MAX_VALUE;
                        if(child.placedState == 2)
                            child.placedState = 3;
                    } while(++position < count);
                }

                layoutNodeWrapper.forEachChildAlignment(ui.AlignmentActions.BEFORE_LOOKAHEAD);
                marker.measureResult().placeChildren();
                children = layoutNodeWrapper.layoutDelegate.layoutNode.children();
                count = children.size;
                if(count > 0) {
                    Object[] content = children.content;
                    do {
                        ui.LookaheadPass child = ((ui.UiNode)content[i]).layoutDelegate.lookaheadPass;
                        Intrinsics.checkNotNull(child);
                        int previousOrder = child.previousPlaceOrder;
                        int currentOrder = child.placeOrder;
                        // Only a child that had an order before and was not placed this time is
                        // marked. A child already at MAX_VALUE in both passes was unplaced before
                        // and is left alone.
                        if(previousOrder != currentOrder && currentOrder == Integer.MAX_VALUE)
                            child.markNotPlaced();
                    } while(++i < count);
                }

                layoutNodeWrapper.forEachChildAlignment(ui.AlignmentActions.AFTER_LOOKAHEAD);
                break;
            } case 7: {
                ui.MeasurePass layoutNodeWrapper = (ui.MeasurePass) target;
                ui.UiNode layoutNode = (ui.UiNode) extra;
                ui.LayoutDelegate alignmentLines = layoutNodeWrapper.layoutDelegate;
                // The counter is reset before the pass, and the alignment callbacks run before and
                // after placeChildren in that order.
                alignmentLines.measureCounter = 0;
                vectors.NodeVector children = alignmentLines.layoutNode.children();
                int count = children.size;
                if(count > 0) {
                    Object[] content = children.content;
                    int position = 0;
                    do {
                        ui.MeasurePass child = ((ui.UiNode)content[position]).layoutDelegate.measurePass;
                        child.previousPlaceOrder = child.placeOrder;
                        child.placeOrder = Integer.MAX_VALUE;
                        // placed is cleared together with the order, so only the placeChildren
                        // call below can set it again.
                        child.placed = false;
                        if(child.placedState == 2)
                            child.placedState = 3;
                    } while(++position < count);
                }

                layoutNodeWrapper.forEachChildAlignment(ui.AlignmentActions.BEFORE_MEASURE);
                layoutNode.nodes.innerCoordinator.measureResult().placeChildren();
                ui.UiNode parent = layoutNodeWrapper.layoutDelegate.layoutNode;
                children = parent.children();
                count = children.size;
                if(count > 0) {
                    Object[] content = children.content;
                    do {
                        ui.UiNode child = (ui.UiNode)content[i];
                        // Any change in a child's place order, including one caused by a new
                        // placement, invalidates the parent's layers and measurements. Only
                        // children still at MAX_VALUE are also marked as not placed.
                        if(child.layoutDelegate.measurePass.previousPlaceOrder != child.placeOrder()) {
                            parent.invalidateLayers();
                            parent.invalidateMeasurements();

                            if(child.placeOrder() == Integer.MAX_VALUE) {
                                child.layoutDelegate.measurePass.markNotPlaced();
                            }
                        }
                    } while(++i < count);
                }

                layoutNodeWrapper.forEachChildAlignment(ui.AlignmentActions.AFTER_MEASURE);
                break;
            } case 8: {
                ui.Coordinator layoutNodeWrapper = (ui.Coordinator) target;
                drawing.DrawCanvas value = (drawing.DrawCanvas) extra;
                drawing.LayerScope sharedScope = ui.Coordinator.SHARED_SCOPE;
                // Draws the layer content of the coordinator onto the given canvas.
                layoutNodeWrapper.drawLayerContent(value);
                break;
            } case 0: {
                Ref.ObjectRef h = (Ref.ObjectRef) target;
                ConsumerNode slotId = (ConsumerNode) extra;
                // Stores the value found for the local key at this node into the holder.
                h.element = helpers.NodeFunctions.currentValueOf(slotId, layout.LocalKeys.KEY);
                break;
            } case 2: {
                painting.PaintSource paint = (painting.PaintSource) target;
                paint.getClass();
                throw null;
            } case 3: {
                Ref.ObjectRef h = (Ref.ObjectRef) target;
                layers.LayerSource graphicsLayer = (layers.LayerSource) extra;
                // Stores the layer obtained from the source into the holder.
                h.element = graphicsLayer.obtainLayer();
                break;
            } case 9: {
                platform.ComposeHostView aav = (platform.ComposeHostView) target;
                interop.HostedViewHolder androidViewHolder = (interop.HostedViewHolder) extra;
                // The holder is removed from the view handler and from both maps. A holder missing
                // from the second map yields null, which is then removed from the first.
                aav.getAndroidViewsHandler$ui_release().removeViewInLayout(androidViewHolder);
                HashMap layoutNodeToHolder = aav.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder();
                Object view = aav.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().remove(androidViewHolder);
                TypeIntrinsics.asMutableMap(layoutNodeToHolder);
                layoutNodeToHolder.remove(view);
                // Once removed, the holder's accessibility importance is set back to 0.
                ViewCompat.setImportantForAccessibility(androidViewHolder, 0);
                break;
            } case 10: {
                platform.ScrollObservation tsc = (platform.ScrollObservation) target;
                platform.AccessibilityBridge ama = (platform.AccessibilityBridge) extra;
                semantics.AxisRange scrollAxisRange = tsc.horizontalRange;
                semantics.AxisRange yAxisRange = tsc.verticalRange;
                Float previousXProgress = tsc.oldXValue;
                Float previousYProgress = tsc.oldYValue;

                // Each offset stays 0 when its range or its previous value is missing. On the
                // first call nothing is sent, and the current values are only recorded below.
                float xOffset = scrollAxisRange != null && previousXProgress != null ? ((Number)scrollAxisRange.value.invoke()).floatValue() - previousXProgress.floatValue() : 0.0f;
                float yOffset = yAxisRange != null && previousYProgress != null ? ((Number)yAxisRange.value.invoke()).floatValue() - previousYProgress.floatValue() : 0.0f;
                boolean hScroll = xOffset == 0.0f;
                boolean vScroll = yOffset == 0.0f;
                if(!hScroll || !vScroll) {
                    int[] actionIds = platform.AccessibilityBridge.ACTION_IDS;
                    int virtualViewId = ama.toVirtualViewId(tsc.semanticsNodeId);
                    platform.AccessibilityBridge.sendEventForVirtualViewDefault(ama, virtualViewId, 2048, 1, 8);
                    AccessibilityEvent accessibilityEvent = ama.createEvent(virtualViewId, 4096);
                    if(scrollAxisRange != null) {
                        // Scroll values are truncated to int, so 12.7 is reported as 12.
                        accessibilityEvent.setScrollX((int)((Number)scrollAxisRange.value.invoke()).floatValue());
                        accessibilityEvent.setMaxScrollX((int)((Number)scrollAxisRange.maxValue.invoke()).floatValue());
                    }
                    if(yAxisRange != null) {
                        accessibilityEvent.setScrollY((int)((Number)yAxisRange.value.invoke()).floatValue());
                        accessibilityEvent.setMaxScrollY((int)((Number)yAxisRange.maxValue.invoke()).floatValue());
                    }
                    ama.sendEvent(accessibilityEvent);
                }

                // The current values are stored after any event is sent, so the next call measures
                // its change from these.
                if(scrollAxisRange != null)
                    tsc.oldXValue = (Float) scrollAxisRange.value.invoke();

                if(yAxisRange != null)
                    tsc.oldYValue = (Float) yAxisRange.value.invoke();
                break;
            } case 11: {
                FastScrollerThumbView tv = (FastScrollerThumbView) target;
                TypedArray typedArray = (TypedArray) extra;
                // Attributes 2, 0 and 1 are required before they are read. Attribute 3 goes
                // through the color state list helper.
                tv.setThumbColor(extensions.Extensions.colorStateListAt(typedArray, 3));
                extensions.Extensions.requireAttribute(typedArray, 2);
                tv.setIconColor(typedArray.getColor(2, 0));
                extensions.Extensions.requireAttribute(typedArray, 0);
                tv.setTextAppearanceRes(typedArray.getResourceId(0, 0));
                extensions.Extensions.requireAttribute(typedArray, 1);
                tv.setTextColor(typedArray.getColor(1, 0));
                break;
            } case 12: {
                FastScrollerView sv = (FastScrollerView) target;
                TypedArray typedArray = (TypedArray) extra;
                // Attributes 0 and 3 are required before they are read. Attributes 2 and 1 go
                // through the color state list helper.
                sv.setIconColor(extensions.Extensions.colorStateListAt(typedArray, 2));
                extensions.Extensions.requireAttribute(typedArray, 0);
                sv.setTextAppearanceRes(typedArray.getResourceId(0, 0));
                sv.setTextColor(extensions.Extensions.colorStateListAt(typedArray, 1));
                extensions.Extensions.requireAttribute(typedArray, 3);
                sv.setTextPadding(typedArray.getDimension(3, 0.0f));
                break;
            } case 13: {
                CustomizationActivity cA = (CustomizationActivity) target;
                sources.ThemeSource response = (sources.ThemeSource) extra;
                try {
                    cA.sharedTheme = helpers.Functions.resolveSharedTheme(cA, response);
                    // A null result turns off the shared theme. Otherwise the shared theme is
                    // applied.
                    if(cA.sharedTheme == null)
                        extensions.Extensions.getBaseConfig(cA).setUsingSharedTheme(false);
                    else
                        extensions.Extensions.getBaseConfig(cA).applySharedTheme();
                    cA.runOnUiThread(new runnables.IndexedRunnable(15, cA));
                } catch (Exception ex) {
                    extensions.Extensions.toast(cA, R.string.update_thank_you, 0);
                    cA.finish();
                }
                break;
            } case 14: {
                state.MutableValue h = (state.MutableValue) extra;
                StateValue jet2 = (StateValue) target;
                Function0 c = (Function0) jet2.getValue();
                // The stored function is read from the state each time this runs and is called
                // then, and its result becomes the new value.
                h.setValue(c.invoke());
                break;
            } case 15: {
                Function1 c = (Function1) target;
                choices.DialogResult aVar = (choices.DialogResult) extra;
                // Passes only the result of the dialog to the callback.
                c.invoke(aVar.result);
                break;
            } case 16: {
                store.AppConfig ba = (store.AppConfig) target;
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(ba, "baseConfig");
                Intrinsics.checkNotNullParameter(context, "context");
                // Only an app using a modified icon updates its task description. Otherwise
                // nothing happens.
                if (ba.prefs.getBoolean("is_using_modified_app_icon", false)) {
                    Activity activity = extensions.Extensions.getActivity(context);
                    Intrinsics.checkNotNullParameter(activity, "<this>");
                    Collection iconIdsExtra = activity.getIntent().getIntegerArrayListExtra("app_icon_ids");
                    ArrayList appIconIds = new ArrayList<>(iconIdsExtra == null ? CollectionsKt.emptyList() : iconIdsExtra);
                    int appIconColor = ba.getAppIconColor();
                    int[] intArray = context.getResources().getIntArray(R.array.md_app_icon_colors);
                    Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                    ArrayList colors = new ArrayList<>();
                    ArraysKt.toCollection(intArray, colors);
                    int position = 0;
                    // Finds the position of the current icon color, the first one if it is missing
                    for (Object color : colors) {
                        int nextPosition = position + 1;
                        // position goes negative only after int overflow, and the helper throws in
                        // that case.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (((Number) color).intValue() == appIconColor) {
                            i = position;
                            break;
                        }
                        position = nextPosition;
                    }
                    // i stays 0 when the color is not found. An empty or missing app_icon_ids list
                    // gives size - 1 = -1 < 0, so the step ends before indexing.
                    if (appIconIds.size() - 1 < i) {
                        break;
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                            ((Number) appIconIds.get(i)).intValue());
                    Activity activity1 = extensions.Extensions.getActivity(context);
                    Intrinsics.checkNotNullParameter(activity1, "<this>");
                    String stringExtra = activity1.getIntent().getStringExtra("app_launcher_name");
                    // A missing launcher name becomes an empty label.
                    String label = stringExtra != null ? stringExtra : "";
                    int primaryColor = ba.getPrimaryColor();
                    ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(label, bitmap, primaryColor);
                    extensions.Extensions.getActivity(context).setTaskDescription(description);
                }
                break;
            } case 17: {
                MyFloatingActionButton button = (MyFloatingActionButton) target;
                adapters.ItemsAdapter u7u = (adapters.ItemsAdapter) extra;
                Intrinsics.checkNotNullExpressionValue(button, "$this_apply");
                extensions.Extensions.beGone(button);
                // showAll is set before the adapter is notified, so the refresh shows every item.
                u7u.showAll = true;
                u7u.notifyChanged();
                break;
            } case 18: {
                Intent jump = new Intent("android.intent.action.VIEW", Uri.parse((String) target));
                Activity viewContactActivity = (Activity) extra;
                try {
                    viewContactActivity.startActivity(jump);
                } catch (ActivityNotFoundException ex) {
                    extensions.Extensions.toast(viewContactActivity, R.string.no_browser_found, 0);
                } catch (Exception ex) {
                    extensions.Extensions.showErrorToast(viewContactActivity, ex, 1);
                }
                break;
            } case 19: {
                ((bindings.InputRowBinding)target).input.requestFocus();
                Intrinsics.checkNotNullExpressionValue(((bindings.InputRowBinding)target).input, "contactAddress");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, ((bindings.InputRowBinding)target).input);
                break;
            } case 20: {
                ((bindings.InputRowBinding)target).input.requestFocus();
                Intrinsics.checkNotNullExpressionValue(((bindings.InputRowBinding)target).input, "contactEmail");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, ((bindings.InputRowBinding)target).input);
                break;
            } case 21: {
                ((bindings.InputRowBinding)target).input.requestFocus();
                Intrinsics.checkNotNullExpressionValue(((bindings.InputRowBinding)target).input, "contactIm");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, ((bindings.InputRowBinding)target).input);
                break;
            } case 22: {
                ((MyEditText)((itembindings.FieldRowBinding)target).input).requestFocus();
                MyEditText number = (MyEditText)((itembindings.FieldRowBinding)target).input;
                Intrinsics.checkNotNullExpressionValue(number, "contactNumber");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, number);
                break;
            } case 23: {
                ((MyEditText)((itembindings.LinkRowBinding)target).input).requestFocus();
                MyEditText website = (MyEditText)((itembindings.LinkRowBinding)target).input;
                Intrinsics.checkNotNullExpressionValue(website, "contactWebsite");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, website);
                break;
            } case 24: {
                EditContactActivity eCA = (EditContactActivity) target;
                Ref.IntRef aVar = (Ref.IntRef) extra;
                // The private flag comes from the intent and defaults to false.
                models.Contact dao = new store.ContactsStore(eCA).getContactWithId(aVar.element, eCA.getIntent().getBooleanExtra("is_private", false));
                eCA.contact = dao;
                // A missing contact hides the keyboard and closes the editor. Only a found contact
                // goes on through the runnable on the UI thread.
                if(eCA.contact == null) {
                    extensions.Extensions.toast(eCA, R.string.unknown_error_occurred, 0);
                    extensions.Extensions.hideKeyboard(eCA);
                    eCA.finish();
                } else {
                    eCA.runOnUiThread(new runnables.IndexedRunnable(18, eCA));
                }
                break;
            } case 25: {
                GroupContactsActivity gCA = (GroupContactsActivity) target;
                ArrayList checkedContacts = (ArrayList) extra;
                Long groupId = gCA.getGroup().id;
                // The group must have an id before its contacts are changed.
                Intrinsics.checkNotNull(groupId);
                extensions.Extensions.removeContactsFromGroup(gCA, checkedContacts, groupId);
                // The list is refreshed only when every contact in the group was checked.
                if(gCA.contacts.size() == checkedContacts.size()) {
                    gCA.refreshContacts();
                }
                break;
            } case 26: {
                ViewContactActivity vCA = (ViewContactActivity) target;
                models.Contact current = vCA.contact;
                Intrinsics.checkNotNull(current);
                if(current.isPrivate()) {
                    store.LocalContactsStore gCA = new store.LocalContactsStore(vCA);
                    models.Contact privateContact = vCA.contact;
                    Intrinsics.checkNotNull(privateContact);
                    int rawId = privateContact.id;
                    String newSource = (String) extra;
                    String displayName = newSource != null ? newSource : "";
                    dao.ContactsDao contactsDao = extensions.Extensions.getContactsDao(gCA.context);
                    ((database.RoomDb) contactsDao.database).assertNotMainThread();
                    statements.SharedStatement sharedStatement = (statements.SharedStatement) contactsDao.updateStatement;
                    sqlite.BoundStatement statement = sharedStatement.acquire();
                    // Binding index 1 is the new value and index 2 is the row id. A null extra is
                    // stored as an empty string.
                    statement.bindString(1, displayName);
                    statement.bindLong(2, rawId);
                    // The statement is released even when the update or the transaction fails.
                    // endTransaction runs whether or not it was marked successful.
                    try {
                        ((database.RoomDb) contactsDao.database).beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            ((database.RoomDb) contactsDao.database).setTransactionSuccessful();
                        } finally {
                            ((database.RoomDb) contactsDao.database).endTransaction();
                        }
                    } finally {
                        sharedStatement.release(statement);
                    }
                } else {
                    store.ContactsStore cis = new store.ContactsStore(vCA);
                    models.Contact storedContact = vCA.contact;
                    Intrinsics.checkNotNull(storedContact);
                    String newFavorite = String.valueOf(storedContact.id);
                    String newSource = (String) extra;
                    // Non-private contacts are updated by their id turned into a string. A null
                    // extra becomes an empty string.
                    cis.updateStoredValue(newFavorite, newSource != null ? newSource : "");
                }
                break;
            } case 27: {
                ViewContactActivity vCA = (ViewContactActivity) target;
                PhoneNumber phoneNumber = (PhoneNumber) extra;
                // Calls the value of the given phone number.
                helpers.Functions.callNumber(vCA, phoneNumber.getValue());
                break;
            } default: {
                importVCards();
                break;
            }
        }
    }

    // Reads every vCard from a file path or an asset, inserts the contacts and reports the outcome
    private void importVCards() {
        requests.ImportRequest importParams = (requests.ImportRequest) this.target;
        screens.BaseScreen target = (screens.BaseScreen) importParams.activity;
        importing.VcardImporter bl = new importing.VcardImporter(target);
        String path = (String) importParams.path;
        String targetContactSource = (String) importParams.targetSource;
        Object context = bl.activity;
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(targetContactSource, "targetContactSource");

        try {
            InputStream stream;
            // An absolute path is read from the file system. Any other path is opened as an asset
            // of the screen.
            if (StringsKt.startsWith(path, "/", false)) {
                File file = new File(path);
                stream = new FileInputStream(file);
            } else {
                stream = ((screens.BaseScreen) context).getAssets().open(path);
            }
            Intrinsics.checkNotNull(stream);
            Iterator cards = new parsing.CardReader(stream).readCards().iterator();

            while (cards.hasNext()) {
                VCard card = (VCard) cards.next();
                StructuredName name = (StructuredName) card.getProperty(StructuredName.class);
                List<String> prefixes;
                String prefix;
                // Only the first prefix, additional name, suffix, nickname and organization value
                // are kept. Missing values become empty strings, never null.
                if (name == null || (prefixes = name.getPrefixes()) == null
                        || (prefix = (String) CollectionsKt.firstOrNull(prefixes)) == null) {
                    prefix = "";
                }
                String given = name != null ? name.getGiven() : null;
                if (given == null) {
                    given = "";
                }
                List<String> additionalNames;
                String middle;
                if (name == null || (additionalNames = name.getAdditionalNames()) == null
                        || (middle = (String) CollectionsKt.firstOrNull(additionalNames)) == null) {
                    middle = "";
                }
                String family = name != null ? name.getFamily() : null;
                if (family == null) {
                    family = "";
                }
                List<String> suffixes;
                String suffix;
                if (name == null || (suffixes = name.getSuffixes()) == null
                        || (suffix = (String) CollectionsKt.firstOrNull(suffixes)) == null) {
                    suffix = "";
                }
                ListProperty nicknameProperty = card.getNickname();
                List nicknames;
                String nickname;
                if (nicknameProperty == null || (nicknames = nicknameProperty.getValues()) == null
                        || (nickname = (String) CollectionsKt.firstOrNull(nicknames)) == null) {
                    nickname = "";
                }

                ArrayList numbers = new ArrayList<>();
                Iterator phones = card.getTelephoneNumbers().iterator();
                while (phones.hasNext()) {
                    Telephone telephone = (Telephone) phones.next();
                    String text = telephone.getText();
                    List<TelephoneType> types = telephone.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types, "getTypes(...)");
                    VCardParameter firstType = (TelephoneType) CollectionsKt.firstOrNull(types);
                    String rawType = firstType != null ? firstType.getValue() : null;
                    if (rawType == null) {
                        // The first type decides the kind and defaults to MOBILE. The second type,
                        // if any, is passed as a subtype. The primary flag is read from the last
                        // type, so one type can act as both kind and flag.
                        rawType = "MOBILE";
                    }
                    List<TelephoneType> types1 = telephone.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                    VCardParameter secondType = (TelephoneType) CollectionsKt.getOrNull(types1, 1);
                    String rawSubtype = secondType != null ? secondType.getValue() : null;
                    int type = importing.VcardImporter.phoneTypeOf(rawType, rawSubtype);
                    String label;
                    // Only type 0 keeps the raw first type value as a custom label. Every known
                    // type stores an empty label.
                    if (type == 0) {
                        List<TelephoneType> types2 = telephone.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types2, "getTypes(...)");
                        VCardParameter labelType = (TelephoneType) CollectionsKt.firstOrNull(types2);
                        label = labelType != null ? labelType.getValue() : null;
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = "";
                    }
                    List<TelephoneType> types3 = telephone.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types3, "getTypes(...)");
                    VCardParameter lastType = (TelephoneType) CollectionsKt.lastOrNull(types3);
                    String rawLastType = lastType != null ? lastType.getValue() : null;
                    boolean isPrimary = importing.VcardImporter.preferredFlag(rawLastType) == 1;
                    Object phoneCompanion = PhoneNumber.Companion;
                    Intrinsics.checkNotNull(text);
                    // Each number keeps both the text as written and the normalized form produced
                    // by PhoneNumberUtils.
                    String normalized = PhoneNumberUtils.normalizeNumber(text);
                    Intrinsics.checkNotNullExpressionValue(normalized, "normalizePhoneNumber(...)");
                    numbers.add(new PhoneNumber(text, type, label, normalized, isPrimary));
                }

                ArrayList emails = new ArrayList<>();
                Iterator emailItems = card.getEmails().iterator();
                while (emailItems.hasNext()) {
                    String rawType = "HOME";
                    Email email = (Email) emailItems.next();
                    String value = email.getValue();
                    List<EmailType> types = email.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types, "getTypes(...)");
                    VCardParameter firstType = (EmailType) CollectionsKt.firstOrNull(types);
                    String typeValue = firstType != null ? firstType.getValue() : null;
                    if (typeValue != null) {
                        rawType = typeValue;
                    }
                    int type = importing.VcardImporter.emailTypeOf(rawType);
                    String label;
                    if (type == 0) {
                        List<EmailType> types1 = email.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                        VCardParameter labelType = (EmailType) CollectionsKt.firstOrNull(types1);
                        label = labelType != null ? labelType.getValue() : null;
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = "";
                    }
                    Intrinsics.checkNotNull(value);
                    // Emails with an empty value are skipped. The type defaults to HOME when the
                    // card gives none.
                    if (value.length() > 0) {
                        emails.add(new models.EmailEntry(value, type, label));
                    }
                }

                ArrayList addresses = new ArrayList<>();
                Iterator addressItems = card.getProperties(Address.class).iterator();
                while (addressItems.hasNext()) {
                    Address address = (Address) addressItems.next();
                    String streetAddress = address.getStreetAddress();
                    if (streetAddress == null) {
                        streetAddress = "";
                    }
                    List<AddressType> types = address.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types, "getTypes(...)");
                    VCardParameter firstType = (AddressType) CollectionsKt.firstOrNull(types);
                    String rawType = firstType != null ? firstType.getValue() : null;
                    if (rawType == null) {
                        rawType = "HOME";
                    }
                    int type = importing.VcardImporter.addressTypeOf(rawType);
                    String label;
                    if (type == 0) {
                        List<AddressType> types1 = address.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                        VCardParameter labelType = (AddressType) CollectionsKt.firstOrNull(types1);
                        label = labelType != null ? labelType.getValue() : null;
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = "";
                    }
                    String locality = address.getLocality();
                    if (locality != null && locality.length() > 0) {
                        // Worked example: street "1 Main St", locality "Springfield", region "IL",
                        // postal code "62701" and country "US" give "1 Main St Springfield, IL
                        // 62701 US". The trailing space before ", " is trimmed first.
                        streetAddress = streetAddress + " " + address.getLocality() + " ";
                    }
                    String region = address.getRegion();
                    if (region != null && region.length() > 0) {
                        // A comma goes before the region only when something precedes it. A region
                        // on its own yields "IL" with no leading comma.
                        if (streetAddress.length() > 0) {
                            streetAddress = StringsKt.trim((CharSequence) streetAddress).toString() + ", ";
                        }
                        streetAddress = streetAddress + address.getRegion() + " ";
                    }
                    String postalCode = address.getPostalCode();
                    if (postalCode != null && postalCode.length() > 0) {
                        streetAddress = streetAddress + address.getPostalCode() + " ";
                    }
                    String country = address.getCountry();
                    if (country != null && country.length() > 0) {
                        streetAddress = streetAddress + address.getCountry() + " ";
                    }
                    String fullAddress = StringsKt.trim((CharSequence) streetAddress).toString();
                    // An address whose parts are all empty is dropped. A non-empty one is kept
                    // even without a street.
                    if (fullAddress.length() > 0) {
                        addresses.add(new models.AddressEntry(fullAddress, type, label));
                    }
                }

                ArrayList events = new ArrayList<>();
                Iterator anniversaries = card.getProperties(Anniversary.class).iterator();
                while (anniversaries.hasNext()) {
                    DateOrTimeProperty property = (Anniversary) anniversaries.next();
                    models.EventEntry event;
                    // A full date is used when present. Otherwise the partial date is formatted
                    // and must not be null. Anniversaries are stored with type 1 and birthdays
                    // with type 3.
                    if (property.getDate() != null) {
                        Object eventCompanion = models.EventEntry.Companion;
                        Date date = property.getDate();
                        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
                        String eventDate = importing.VcardImporter.formatDate(date);
                        event = new models.EventEntry(eventDate, 1);
                    } else {
                        Object eventCompanion = models.EventEntry.Companion;
                        PartialDate partialDate = property.getPartialDate();
                        Intrinsics.checkNotNullExpressionValue(partialDate, "getPartialDate(...)");
                        String eventDate = importing.VcardImporter.formatPartialDate(partialDate);
                        event = new models.EventEntry(eventDate, 1);
                    }
                    events.add(event);
                }
                Iterator birthdays = card.getProperties(Birthday.class).iterator();
                while (birthdays.hasNext()) {
                    DateOrTimeProperty property = (Birthday) birthdays.next();
                    models.EventEntry event;
                    if (property.getDate() != null) {
                        Object eventCompanion = models.EventEntry.Companion;
                        Date date = property.getDate();
                        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
                        String eventDate = importing.VcardImporter.formatDate(date);
                        event = new models.EventEntry(eventDate, 3);
                    } else {
                        Object eventCompanion = models.EventEntry.Companion;
                        PartialDate partialDate = property.getPartialDate();
                        Intrinsics.checkNotNullExpressionValue(partialDate, "getPartialDate(...)");
                        String eventDate = importing.VcardImporter.formatPartialDate(partialDate);
                        event = new models.EventEntry(eventDate, 3);
                    }
                    events.add(event);
                }

                SimpleProperty note = (Note) CollectionsKt.firstOrNull(card.getNotes());
                String noteValue = note != null ? (String) note.getValue() : null;
                String notes = noteValue == null ? "" : noteValue;
                ArrayList groups = bl.groupsOf(card);
                ListProperty organizationProperty = card.getOrganization();
                List companies;
                String company;
                if (organizationProperty == null || (companies = organizationProperty.getValues()) == null
                        || (company = (String) CollectionsKt.firstOrNull(companies)) == null) {
                    company = "";
                }
                SimpleProperty titleProperty = (Title) CollectionsKt.firstOrNull(card.getProperties(Title.class));
                String jobTitle = titleProperty != null ? (String) titleProperty.getValue() : null;
                if (jobTitle == null) {
                    jobTitle = "";
                }
                models.Organization organization = new models.Organization(company, jobTitle);
                List urls = card.getUrls();
                int urlCount = CollectionsKt.collectionSizeOrDefault(urls, 10);
                ArrayList websites = new ArrayList<>(urlCount);
                Iterator urlItems = urls.iterator();
                while (urlItems.hasNext()) {
                    websites.add((String) ((Url) urlItems.next()).getValue());
                }

                // Only the first photo is used. The thumbnail URI is always the same string as the
                // photo URI.
                BinaryProperty photo = (Photo) CollectionsKt.firstOrNull(card.getPhotos());
                byte[] data = photo != null ? photo.getData() : null;
                Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                String photoUri = bl.photoUriOf(data);
                String thumbnailUri = photoUri.length() > 0 ? photoUri : "";

                ArrayList ims = new ArrayList<>();
                Iterator impps = card.getImpps().iterator();
                while (impps.hasNext()) {
                    Impp impp = (Impp) impps.next();
                    String scheme = impp.getUri().getScheme();
                    String uriText = impp.getUri().toString();
                    Intrinsics.checkNotNullExpressionValue(uriText, "toString(...)");
                    // The value is the URI text after "scheme:". For example, "skype:john%20doe"
                    // gives "john%20doe", which is decoded to "john doe".
                    String rawValue = uriText.substring(impp.getUri().getScheme().length() + 1);
                    Intrinsics.checkNotNullExpressionValue(rawValue, "this as java.lang.String).substring(startIndex)");
                    String value = URLDecoder.decode(rawValue, "UTF-8");
                    int type;
                    if (impp.isAim()) {
                        // The check order decides the type when more than one test matches.
                        // Unknown schemes get type -1 and keep their decoded scheme as the label.
                        type = 0;
                    } else if (impp.isYahoo()) {
                        type = 2;
                    } else if (impp.isMsn()) {
                        type = 1;
                    } else if (impp.isIcq()) {
                        type = 6;
                    } else if (impp.isSkype()) {
                        type = 3;
                    } else if (Intrinsics.areEqual(scheme, "Hangouts")) {
                        type = 5;
                    } else if (Intrinsics.areEqual(scheme, "QQ")) {
                        type = 4;
                    } else if (Intrinsics.areEqual(scheme, "Jabber")) {
                        type = 7;
                    } else {
                        type = -1;
                    }
                    String label;
                    if (type == -1) {
                        label = URLDecoder.decode(scheme, "UTF-8");
                    } else {
                        label = "";
                    }
                    Object imCompanion = models.ImEntry.Companion;
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNull(label);
                    ims.add(new models.ImEntry(value, type, label));
                }

                int sorting = models.Contact.sortingFlags;
                models.Contact contact = new models.Contact(0, prefix, given, middle, family, suffix, nickname, thumbnailUri,
                        numbers, emails, addresses, events, targetContactSource, 0, 0, photoUri, bitmap, notes, groups,
                        organization, websites, ims, "vnd.android.cursor.item/name", null);
                // A card without a name falls back to its formatted name as the company
                if (contact.displayName().length() == 0 && contact.organization.isEmpty()) {
                    SimpleProperty formattedName = (FormattedName) card.getProperty(FormattedName.class);
                    String fullName;
                    if (formattedName != null && (fullName = (String) formattedName.getValue()) != null
                            && fullName.length() > 0) {
                        models.Organization contactOrganization = contact.organization;
                        Object companyName = ((FormattedName) card.getProperty(FormattedName.class)).getValue();
                        Intrinsics.checkNotNullExpressionValue(companyName, "getValue(...)");
                        contactOrganization.company = (String) companyName;
                        contact.mimetype = "vnd.android.cursor.item/organization";
                    }
                }
                // Any contact that isCompany reports gets the organization mimetype, whether or
                // not the fallback above applied.
                if (contact.isCompany()) {
                    contact.mimetype = "vnd.android.cursor.item/organization";
                }
                screens.BaseScreen screen = (screens.BaseScreen) context;
                // Only a successful insert counts toward importedCount. A false result is not
                // counted as a failure.
                if (new store.ContactsStore(screen).insertContact(contact)) {
                    bl.importedCount++;
                }
            }
        } catch (Exception ex) {
            extensions.Extensions.showErrorToast((screens.BaseScreen) context, ex, 1);
            bl.failedCount++;
        }

        results.ImportResult result;
        // An import that inserts nothing is reported as a failure, even when no exception
        // happened. This includes an empty file and one where insertContact returned false for
        // every card. A partial result needs at least one insert plus one exception.
        if(bl.importedCount == 0) {
            result = results.ImportResult.IMPORT_FAIL;
        } else if(bl.failedCount > 0) {
            result = results.ImportResult.IMPORT_PARTIAL;
        } else {
            result = results.ImportResult.IMPORT_OK;
        }

        screens.BaseScreen target1 = (screens.BaseScreen) importParams.activity;
        int ordinal = result.ordinal();
        // The message is chosen by ordinal, with 1 meaning success and 2 meaning some entries
        // failed. Reordering ImportResult changes which message is shown.
        extensions.Extensions.toast(target1, ordinal != 1
                ? ordinal != 2 ? R.string.importing_failed : R.string.importing_some_entries_failed
                : R.string.importing_successful, 0);
        importParams.callback.invoke(result != results.ImportResult.IMPORT_FAIL);
        ((dialogs.ModalDialog) this.extra).dismiss();
    }
}
