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
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.telephony.PhoneNumberUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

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
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                dispatch(); return unit;
            case 1: {
                geometry.Bounds bounds = (geometry.Bounds) target;
                // The given bounds are returned when present. Otherwise they are built from the
                // line's coordinates at a zero offset, and the result is null while the line has
                // none.
                if (bounds == null) {
                    fields.FieldNode fieldNode = (fields.FieldNode) extra;
                    layout.Coordinates coordinates = fieldNode.coordinates();
                    if (coordinates != null) {
                        long size = extensions.Extensions.toSize(coordinates.size());
                        bounds = extensions.Extensions.boundsOf(geometry.Offsets.ZERO, size);
                    } else {
                        bounds = null;
                    }
                }
                return bounds;
            }
            case 2:
                dispatch(); return unit;
            case 3:
                dispatch(); return unit;
            case 5:
                dispatch(); return unit;
            case 6:
                dispatch(); return unit;
            case 7:
                dispatch(); return unit;
            case 8:
                dispatch(); return unit;
            case 9:
                dispatch(); return unit;
            case 10:
                dispatch(); return unit;
            case 11:
                dispatch(); return unit;
            case 12:
                dispatch(); return unit;
            case 13:
                dispatch(); return unit;
            case 14:
                dispatch(); return unit;
            case 15:
                dispatch(); return unit;
            case 16:
                dispatch(); return unit;
            case 17:
                dispatch(); return unit;
            case 18:
                dispatch(); return unit;
            case 19:
                dispatch(); return unit;
            case 20:
                dispatch(); return unit;
            case 21:
                dispatch(); return unit;
            case 22:
                dispatch(); return unit;
            case 23:
                dispatch(); return unit;
            case 24:
                dispatch(); return unit;
            case 25:
                dispatch(); return unit;
            case 26:
                dispatch(); return unit;
            case 27:
                dispatch(); return unit;
            default:
                // Kind 4 and any kind above 27 run the vCard import. Only kind 1 returns a value
                // other than Unit.
                importVCards(); return unit;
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
                Ref.ObjectRef configHolder = (Ref.ObjectRef) target;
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
                                    ui.SemanticsSource semanticsNode = (ui.SemanticsSource) head;
                                    // A merging node replaces the holder's element with a fresh
                                    // config. This node and every later node write into that new
                                    // config, not the earlier one.
                                    if (semanticsNode.mergesDescendants()) {
                                        semantics.SemanticsConfig config = new semantics.SemanticsConfig();
                                        configHolder.element = config;
                                        config.mergingDescendants = true;
                                    }
                                    // This cast expects configHolder.element to be a
                                    // SemanticsConfig already, either set by the caller or created
                                    // just above.
                                    if(semanticsNode.clearsDescendants())
                                        ((semantics.SemanticsConfig) configHolder.element).clearingSemantics = true;
                                    semanticsNode.applySemantics((semantics.SemanticsConfig) configHolder.element);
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
                ui.LookaheadPass lookaheadPass = (ui.LookaheadPass) target;
                ui.LookaheadLayer lookaheadLayer = (ui.LookaheadLayer) extra;

                ui.LayoutDelegate layoutDelegate = lookaheadPass.layoutDelegate;
                layoutDelegate.lookaheadCounter = 0;
                vectors.NodeVector children = layoutDelegate.layoutNode.children();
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

                lookaheadPass.forEachChildAlignment(ui.AlignmentActions.BEFORE_LOOKAHEAD);
                lookaheadLayer.measureResult().placeChildren();
                children = lookaheadPass.layoutDelegate.layoutNode.children();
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

                lookaheadPass.forEachChildAlignment(ui.AlignmentActions.AFTER_LOOKAHEAD);
                break;
            } case 7: {
                ui.MeasurePass measurePass = (ui.MeasurePass) target;
                ui.UiNode layoutNode = (ui.UiNode) extra;
                ui.LayoutDelegate layoutDelegate = measurePass.layoutDelegate;
                // The counter is reset before the pass, and the alignment callbacks run before and
                // after placeChildren in that order.
                layoutDelegate.measureCounter = 0;
                vectors.NodeVector children = layoutDelegate.layoutNode.children();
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

                measurePass.forEachChildAlignment(ui.AlignmentActions.BEFORE_MEASURE);
                layoutNode.nodes.innerCoordinator.measureResult().placeChildren();
                ui.UiNode parent = measurePass.layoutDelegate.layoutNode;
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

                measurePass.forEachChildAlignment(ui.AlignmentActions.AFTER_MEASURE);
                break;
            } case 8: {
                ui.Coordinator coordinator = (ui.Coordinator) target;
                drawing.DrawCanvas canvas = (drawing.DrawCanvas) extra;
                // Draws the layer content of the coordinator onto the given canvas.
                coordinator.drawLayerContent(canvas);
                break;
            } case 0: {
                Ref.ObjectRef holder = (Ref.ObjectRef) target;
                ConsumerNode consumerNode = (ConsumerNode) extra;
                // Stores the value found for the local key at this node into the holder.
                holder.element = helpers.NodeFunctions.currentValueOf(consumerNode, layout.LocalKeys.KEY);
                break;
            } case 2: {
                painting.PaintSource paint = (painting.PaintSource) target;
                paint.getClass();
                throw null;
            } case 3: {
                Ref.ObjectRef holder = (Ref.ObjectRef) target;
                layers.LayerSource layerSource = (layers.LayerSource) extra;
                // Stores the layer obtained from the source into the holder.
                holder.element = layerSource.obtainLayer();
                break;
            } case 9: {
                platform.ComposeHostView hostView = (platform.ComposeHostView) target;
                interop.HostedViewHolder androidViewHolder = (interop.HostedViewHolder) extra;
                // The holder is removed from the view handler and from both maps. A holder missing
                // from the second map yields null, which is then removed from the first.
                hostView.getAndroidViewsHandler().removeViewInLayout(androidViewHolder);
                HashMap layoutNodeToHolder = hostView.getAndroidViewsHandler().getLayoutNodeToHolder();
                Object layoutNode = hostView.getAndroidViewsHandler().getHolderToLayoutNode().remove(androidViewHolder);
                TypeIntrinsics.asMutableMap(layoutNodeToHolder);
                layoutNodeToHolder.remove(layoutNode);
                // Once removed, the holder's accessibility importance is set back to auto.
                ViewCompat.setImportantForAccessibility(androidViewHolder, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                break;
            } case 10: {
                platform.ScrollObservation observation = (platform.ScrollObservation) target;
                platform.AccessibilityBridge accessibilityBridge = (platform.AccessibilityBridge) extra;
                semantics.AxisRange xAxisRange = observation.horizontalRange;
                semantics.AxisRange yAxisRange = observation.verticalRange;
                Float previousXProgress = observation.oldXValue;
                Float previousYProgress = observation.oldYValue;

                // Each offset stays 0 when its range or its previous value is missing. On the
                // first call nothing is sent, and the current values are only recorded below.
                float xOffset = xAxisRange != null && previousXProgress != null ? ((Number)xAxisRange.value.invoke()).floatValue() - previousXProgress.floatValue() : 0.0f;
                float yOffset = yAxisRange != null && previousYProgress != null ? ((Number)yAxisRange.value.invoke()).floatValue() - previousYProgress.floatValue() : 0.0f;
                boolean xUnchanged = xOffset == 0.0f;
                boolean yUnchanged = yOffset == 0.0f;
                if(!xUnchanged || !yUnchanged) {
                    int virtualViewId = accessibilityBridge.toVirtualViewId(observation.semanticsNodeId);
                    platform.AccessibilityBridge.sendEventForVirtualViewDefault(accessibilityBridge, virtualViewId,
                            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE, 8);
                    AccessibilityEvent accessibilityEvent = accessibilityBridge.createEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_SCROLLED);
                    if(xAxisRange != null) {
                        // Scroll values are truncated to int, so 12.7 is reported as 12.
                        accessibilityEvent.setScrollX((int)((Number)xAxisRange.value.invoke()).floatValue());
                        accessibilityEvent.setMaxScrollX((int)((Number)xAxisRange.maxValue.invoke()).floatValue());
                    }
                    if(yAxisRange != null) {
                        accessibilityEvent.setScrollY((int)((Number)yAxisRange.value.invoke()).floatValue());
                        accessibilityEvent.setMaxScrollY((int)((Number)yAxisRange.maxValue.invoke()).floatValue());
                    }
                    accessibilityBridge.sendEvent(accessibilityEvent);
                }

                // The current values are stored after any event is sent, so the next call measures
                // its change from these.
                if(xAxisRange != null)
                    observation.oldXValue = (Float) xAxisRange.value.invoke();

                if(yAxisRange != null)
                    observation.oldYValue = (Float) yAxisRange.value.invoke();
                break;
            } case 11: {
                FastScrollerThumbView thumbView = (FastScrollerThumbView) target;
                TypedArray typedArray = (TypedArray) extra;
                // The icon colour, text appearance and text colour are required before they are
                // read. The thumb colour goes through the color state list helper.
                thumbView.setThumbColor(extensions.Extensions.colorStateListAt(typedArray, R.styleable.FastScrollerThumbView_fastScrollerThumbColor));
                extensions.Extensions.requireAttribute(typedArray, R.styleable.FastScrollerThumbView_iconColor);
                thumbView.setIconColor(typedArray.getColor(R.styleable.FastScrollerThumbView_iconColor, 0));
                extensions.Extensions.requireAttribute(typedArray, R.styleable.FastScrollerThumbView_android_textAppearance);
                thumbView.setTextAppearanceRes(typedArray.getResourceId(R.styleable.FastScrollerThumbView_android_textAppearance, 0));
                extensions.Extensions.requireAttribute(typedArray, R.styleable.FastScrollerThumbView_android_textColor);
                thumbView.setTextColor(typedArray.getColor(R.styleable.FastScrollerThumbView_android_textColor, 0));
                break;
            } case 12: {
                FastScrollerView scrollerView = (FastScrollerView) target;
                TypedArray typedArray = (TypedArray) extra;
                // The text appearance and text padding are required before they are read. The icon
                // and text colours go through the color state list helper.
                scrollerView.setIconColor(extensions.Extensions.colorStateListAt(typedArray, R.styleable.FastScrollerView_iconColor));
                extensions.Extensions.requireAttribute(typedArray, R.styleable.FastScrollerView_android_textAppearance);
                scrollerView.setTextAppearanceRes(typedArray.getResourceId(R.styleable.FastScrollerView_android_textAppearance, 0));
                scrollerView.setTextColor(extensions.Extensions.colorStateListAt(typedArray, R.styleable.FastScrollerView_android_textColor));
                extensions.Extensions.requireAttribute(typedArray, R.styleable.FastScrollerView_textPadding);
                scrollerView.setTextPadding(typedArray.getDimension(R.styleable.FastScrollerView_textPadding, 0.0f));
                break;
            } case 13: {
                CustomizationActivity activity = (CustomizationActivity) target;
                sources.ThemeSource response = (sources.ThemeSource) extra;
                try {
                    activity.sharedTheme = helpers.Functions.resolveSharedTheme(activity, response);
                    // A null result turns off the shared theme. Otherwise the shared theme is
                    // applied.
                    if(activity.sharedTheme == null)
                        extensions.Extensions.getBaseConfig(activity).setUsingSharedTheme(false);
                    else
                        extensions.Extensions.getBaseConfig(activity).applySharedTheme();
                    activity.runOnUiThread(new runnables.IndexedRunnable(15, activity));
                } catch (Exception ex) {
                    extensions.Extensions.toast(activity, R.string.update_thank_you, Toast.LENGTH_SHORT);
                    activity.finish();
                }
                break;
            } case 14: {
                state.MutableValue result = (state.MutableValue) extra;
                StateValue functionState = (StateValue) target;
                Function0 function = (Function0) functionState.getValue();
                // The stored function is read from the state each time this runs and is called
                // then, and its result becomes the new value.
                result.setValue(function.invoke());
                break;
            } case 15: {
                Function1 callback = (Function1) target;
                choices.DialogResult dialogResult = (choices.DialogResult) extra;
                // Passes only the result of the dialog to the callback.
                callback.invoke(dialogResult.result);
                break;
            } case 16: {
                store.AppConfig baseConfig = (store.AppConfig) target;
                Context context = (Context) extra;
                Intrinsics.checkNotNullParameter(baseConfig, "baseConfig");
                Intrinsics.checkNotNullParameter(context, "context");
                // Only an app using a modified icon updates its task description. Otherwise
                // nothing happens.
                if (baseConfig.prefs.getBoolean("is_using_modified_app_icon", false)) {
                    Activity activity = extensions.Extensions.getActivity(context);
                    Intrinsics.checkNotNullParameter(activity, "<this>");
                    Collection iconIdsExtra = activity.getIntent().getIntegerArrayListExtra("app_icon_ids");
                    ArrayList appIconIds = new ArrayList<>(iconIdsExtra == null ? CollectionsKt.emptyList() : iconIdsExtra);
                    int appIconColor = baseConfig.getAppIconColor();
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
                    int primaryColor = baseConfig.getPrimaryColor();
                    ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(label, bitmap, primaryColor);
                    extensions.Extensions.getActivity(context).setTaskDescription(description);
                }
                break;
            } case 17: {
                MyFloatingActionButton button = (MyFloatingActionButton) target;
                adapters.ItemsAdapter adapter = (adapters.ItemsAdapter) extra;
                Intrinsics.checkNotNullExpressionValue(button, "$this_apply");
                extensions.Extensions.beGone(button);
                // showAll is set before the adapter is notified, so the refresh shows every item.
                adapter.showAll = true;
                adapter.notifyChanged();
                break;
            } case 18: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) target));
                Activity viewContactActivity = (Activity) extra;
                try {
                    viewContactActivity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    extensions.Extensions.toast(viewContactActivity, R.string.no_browser_found, Toast.LENGTH_SHORT);
                } catch (Exception ex) {
                    extensions.Extensions.showErrorToast(viewContactActivity, ex, Toast.LENGTH_LONG);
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
                ((itembindings.FieldRowBinding)target).input.requestFocus();
                MyEditText number = ((itembindings.FieldRowBinding)target).input;
                Intrinsics.checkNotNullExpressionValue(number, "contactNumber");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, number);
                break;
            } case 23: {
                ((itembindings.LinkRowBinding)target).input.requestFocus();
                MyEditText website = ((itembindings.LinkRowBinding)target).input;
                Intrinsics.checkNotNullExpressionValue(website, "contactWebsite");
                extensions.Extensions.showKeyboard((EditContactActivity)extra, website);
                break;
            } case 24: {
                EditContactActivity activity = (EditContactActivity) target;
                Ref.IntRef contactId = (Ref.IntRef) extra;
                // The private flag comes from the intent and defaults to false.
                models.Contact contact = new store.ContactsStore(activity).getContactWithId(contactId.element, activity.getIntent().getBooleanExtra("is_private", false));
                activity.contact = contact;
                // A missing contact hides the keyboard and closes the editor. Only a found contact
                // goes on through the runnable on the UI thread.
                if(activity.contact == null) {
                    extensions.Extensions.toast(activity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT);
                    extensions.Extensions.hideKeyboard(activity);
                    activity.finish();
                } else {
                    activity.runOnUiThread(new runnables.IndexedRunnable(18, activity));
                }
                break;
            } case 25: {
                GroupContactsActivity activity = (GroupContactsActivity) target;
                ArrayList checkedContacts = (ArrayList) extra;
                Long groupId = activity.getGroup().id;
                // The group must have an id before its contacts are changed.
                Intrinsics.checkNotNull(groupId);
                extensions.Extensions.removeContactsFromGroup(activity, checkedContacts, groupId);
                // The list is refreshed only when every contact in the group was checked.
                if(activity.contacts.size() == checkedContacts.size()) {
                    activity.refreshContacts();
                }
                break;
            } case 26: {
                ViewContactActivity activity = (ViewContactActivity) target;
                models.Contact current = activity.contact;
                Intrinsics.checkNotNull(current);
                if(current.isPrivate()) {
                    store.LocalContactsStore localStore = new store.LocalContactsStore(activity);
                    models.Contact privateContact = activity.contact;
                    Intrinsics.checkNotNull(privateContact);
                    int rawId = privateContact.id;
                    String newSource = (String) extra;
                    String displayName = newSource != null ? newSource : "";
                    dao.ContactsDao contactsDao = extensions.Extensions.getContactsDao(localStore.context);
                    contactsDao.database.assertNotMainThread();
                    statements.SharedStatement sharedStatement = contactsDao.updateStatement;
                    sqlite.BoundStatement statement = sharedStatement.acquire();
                    // Binding index 1 is the new value and index 2 is the row id. A null extra is
                    // stored as an empty string.
                    statement.bindString(1, displayName);
                    statement.bindLong(2, rawId);
                    // The statement is released even when the update or the transaction fails.
                    // endTransaction runs whether or not it was marked successful.
                    try {
                        contactsDao.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            contactsDao.database.setTransactionSuccessful();
                        } finally {
                            contactsDao.database.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(statement);
                    }
                } else {
                    store.ContactsStore contactsStore = new store.ContactsStore(activity);
                    models.Contact storedContact = activity.contact;
                    Intrinsics.checkNotNull(storedContact);
                    String contactId = String.valueOf(storedContact.id);
                    String newSource = (String) extra;
                    // Non-private contacts are updated by their id turned into a string. A null
                    // extra becomes an empty string.
                    contactsStore.updateStoredValue(contactId, newSource != null ? newSource : "");
                }
                break;
            } case 27: {
                ViewContactActivity activity = (ViewContactActivity) target;
                PhoneNumber phoneNumber = (PhoneNumber) extra;
                // Calls the value of the given phone number.
                helpers.Functions.callNumber(activity, phoneNumber.getValue());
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
        screens.BaseScreen target = importParams.activity;
        importing.VcardImporter importer = new importing.VcardImporter(target);
        String path = importParams.path;
        String targetContactSource = importParams.targetSource;
        screens.BaseScreen context = importer.activity;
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
                stream = context.getAssets().open(path);
            }
            Intrinsics.checkNotNull(stream);
            Iterator cards = new parsing.CardReader(stream).readCards().iterator();

            while (cards.hasNext()) {
                VCard card = (VCard) cards.next();
                StructuredName name = card.getProperty(StructuredName.class);
                List<String> prefixes;
                String prefix;
                // Only the first prefix, additional name, suffix, nickname and organization value
                // are kept. Missing values become empty strings, never null.
                if (name == null || (prefixes = name.getPrefixes()) == null
                        || (prefix = CollectionsKt.firstOrNull(prefixes)) == null) {
                    prefix = "";
                }
                String given = name != null ? name.getGiven() : null;
                if (given == null) {
                    given = "";
                }
                List<String> additionalNames;
                String middle;
                if (name == null || (additionalNames = name.getAdditionalNames()) == null
                        || (middle = CollectionsKt.firstOrNull(additionalNames)) == null) {
                    middle = "";
                }
                String family = name != null ? name.getFamily() : null;
                if (family == null) {
                    family = "";
                }
                List<String> suffixes;
                String suffix;
                if (name == null || (suffixes = name.getSuffixes()) == null
                        || (suffix = CollectionsKt.firstOrNull(suffixes)) == null) {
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
                    VCardParameter firstType = CollectionsKt.firstOrNull(types);
                    String rawType = firstType != null ? firstType.getValue() : null;
                    if (rawType == null) {
                        // The first type decides the kind and defaults to MOBILE. The second type,
                        // if any, is passed as a subtype. The primary flag is read from the last
                        // type, so one type can act as both kind and flag.
                        rawType = "MOBILE";
                    }
                    List<TelephoneType> types1 = telephone.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                    VCardParameter secondType = CollectionsKt.getOrNull(types1, 1);
                    String rawSubtype = secondType != null ? secondType.getValue() : null;
                    int type = importing.VcardImporter.phoneTypeOf(rawType, rawSubtype);
                    String label;
                    // Only the custom type keeps the raw first type value as a label. Every known
                    // type stores an empty label.
                    if (type == Phone.TYPE_CUSTOM) {
                        List<TelephoneType> types2 = telephone.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types2, "getTypes(...)");
                        VCardParameter labelType = CollectionsKt.firstOrNull(types2);
                        label = labelType != null ? labelType.getValue() : null;
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = "";
                    }
                    List<TelephoneType> types3 = telephone.getTypes();
                    Intrinsics.checkNotNullExpressionValue(types3, "getTypes(...)");
                    VCardParameter lastType = CollectionsKt.lastOrNull(types3);
                    String rawLastType = lastType != null ? lastType.getValue() : null;
                    boolean isPrimary = importing.VcardImporter.preferredFlag(rawLastType) == 1;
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
                    VCardParameter firstType = CollectionsKt.firstOrNull(types);
                    String typeValue = firstType != null ? firstType.getValue() : null;
                    if (typeValue != null) {
                        rawType = typeValue;
                    }
                    int type = importing.VcardImporter.emailTypeOf(rawType);
                    String label;
                    if (type == CommonDataKinds.Email.TYPE_CUSTOM) {
                        List<EmailType> types1 = email.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                        VCardParameter labelType = CollectionsKt.firstOrNull(types1);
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
                    VCardParameter firstType = CollectionsKt.firstOrNull(types);
                    String rawType = firstType != null ? firstType.getValue() : null;
                    if (rawType == null) {
                        rawType = "HOME";
                    }
                    int type = importing.VcardImporter.addressTypeOf(rawType);
                    String label;
                    if (type == StructuredPostal.TYPE_CUSTOM) {
                        List<AddressType> types1 = address.getTypes();
                        Intrinsics.checkNotNullExpressionValue(types1, "getTypes(...)");
                        VCardParameter labelType = CollectionsKt.firstOrNull(types1);
                        label = labelType != null ? labelType.getValue() : null;
                        if (label == null) {
                            label = "";
                        }
                    } else {
                        label = "";
                    }
                    String locality = address.getLocality();
                    if (locality != null && locality.length() > 0) {
                        // For example, street "1 Main St", locality "Springfield", region "IL",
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
                    // and must not be null. Anniversaries and birthdays are stored with their
                    // own event types.
                    if (property.getDate() != null) {
                        Date date = property.getDate();
                        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
                        String eventDate = importing.VcardImporter.formatDate(date);
                        event = new models.EventEntry(eventDate, Event.TYPE_ANNIVERSARY);
                    } else {
                        PartialDate partialDate = property.getPartialDate();
                        Intrinsics.checkNotNullExpressionValue(partialDate, "getPartialDate(...)");
                        String eventDate = importing.VcardImporter.formatPartialDate(partialDate);
                        event = new models.EventEntry(eventDate, Event.TYPE_ANNIVERSARY);
                    }
                    events.add(event);
                }
                Iterator birthdays = card.getProperties(Birthday.class).iterator();
                while (birthdays.hasNext()) {
                    DateOrTimeProperty property = (Birthday) birthdays.next();
                    models.EventEntry event;
                    if (property.getDate() != null) {
                        Date date = property.getDate();
                        Intrinsics.checkNotNullExpressionValue(date, "getDate(...)");
                        String eventDate = importing.VcardImporter.formatDate(date);
                        event = new models.EventEntry(eventDate, Event.TYPE_BIRTHDAY);
                    } else {
                        PartialDate partialDate = property.getPartialDate();
                        Intrinsics.checkNotNullExpressionValue(partialDate, "getPartialDate(...)");
                        String eventDate = importing.VcardImporter.formatPartialDate(partialDate);
                        event = new models.EventEntry(eventDate, Event.TYPE_BIRTHDAY);
                    }
                    events.add(event);
                }

                SimpleProperty note = CollectionsKt.firstOrNull(card.getNotes());
                String noteValue = note != null ? (String) note.getValue() : null;
                String notes = noteValue == null ? "" : noteValue;
                ArrayList groups = importer.groupsOf(card);
                ListProperty organizationProperty = card.getOrganization();
                List companies;
                String company;
                if (organizationProperty == null || (companies = organizationProperty.getValues()) == null
                        || (company = (String) CollectionsKt.firstOrNull(companies)) == null) {
                    company = "";
                }
                SimpleProperty titleProperty = CollectionsKt.firstOrNull(card.getProperties(Title.class));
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
                    websites.add(((Url) urlItems.next()).getValue());
                }

                // Only the first photo is used. The thumbnail URI is always the same string as the
                // photo URI.
                BinaryProperty photo = CollectionsKt.firstOrNull(card.getPhotos());
                byte[] data = photo != null ? photo.getData() : null;
                Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                String photoUri = importer.photoUriOf(data);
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
                        // The check order decides the type when more than one test matches. Unknown
                        // schemes get the custom protocol and keep their decoded scheme as the label.
                        type = Im.PROTOCOL_AIM;
                    } else if (impp.isYahoo()) {
                        type = Im.PROTOCOL_YAHOO;
                    } else if (impp.isMsn()) {
                        type = Im.PROTOCOL_MSN;
                    } else if (impp.isIcq()) {
                        type = Im.PROTOCOL_ICQ;
                    } else if (impp.isSkype()) {
                        type = Im.PROTOCOL_SKYPE;
                    } else if (Intrinsics.areEqual(scheme, "Hangouts")) {
                        type = Im.PROTOCOL_GOOGLE_TALK;
                    } else if (Intrinsics.areEqual(scheme, "QQ")) {
                        type = Im.PROTOCOL_QQ;
                    } else if (Intrinsics.areEqual(scheme, "Jabber")) {
                        type = Im.PROTOCOL_JABBER;
                    } else {
                        type = Im.PROTOCOL_CUSTOM;
                    }
                    String label;
                    if (type == Im.PROTOCOL_CUSTOM) {
                        label = URLDecoder.decode(scheme, "UTF-8");
                    } else {
                        label = "";
                    }
                    Intrinsics.checkNotNull(value);
                    Intrinsics.checkNotNull(label);
                    ims.add(new models.ImEntry(value, type, label));
                }

                models.Contact contact = new models.Contact(0, prefix, given, middle, family, suffix, nickname, thumbnailUri,
                        numbers, emails, addresses, events, targetContactSource, 0, 0, photoUri, bitmap, notes, groups,
                        organization, websites, ims, "vnd.android.cursor.item/name", null);
                // A card without a name falls back to its formatted name as the company
                if (contact.displayName().length() == 0 && contact.organization.isEmpty()) {
                    SimpleProperty formattedName = card.getProperty(FormattedName.class);
                    String fullName;
                    if (formattedName != null && (fullName = (String) formattedName.getValue()) != null
                            && fullName.length() > 0) {
                        models.Organization contactOrganization = contact.organization;
                        Object companyName = card.getProperty(FormattedName.class).getValue();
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
                // Only a successful insert counts toward importedCount. A false result is not
                // counted as a failure.
                if (new store.ContactsStore(context).insertContact(contact)) {
                    importer.importedCount++;
                }
            }
        } catch (Exception ex) {
            extensions.Extensions.showErrorToast(context, ex, Toast.LENGTH_LONG);
            importer.failedCount++;
        }

        results.ImportResult result;
        // An import that inserts nothing is reported as a failure, even when no exception
        // happened. This includes an empty file and one where insertContact returned false for
        // every card. A partial result needs at least one insert plus one exception.
        if(importer.importedCount == 0) {
            result = results.ImportResult.IMPORT_FAIL;
        } else if(importer.failedCount > 0) {
            result = results.ImportResult.IMPORT_PARTIAL;
        } else {
            result = results.ImportResult.IMPORT_OK;
        }

        screens.BaseScreen screen = importParams.activity;
        int ordinal = result.ordinal();
        // The message is chosen by ordinal, with 1 meaning success and 2 meaning some entries
        // failed. Reordering ImportResult changes which message is shown.
        extensions.Extensions.toast(screen, ordinal != 1
                ? ordinal != 2 ? R.string.importing_failed : R.string.importing_some_entries_failed
                : R.string.importing_successful, Toast.LENGTH_SHORT);
        importParams.callback.invoke(result != results.ImportResult.IMPORT_FAIL);
        ((dialogs.ModalDialog) this.extra).dismiss();
    }
}
