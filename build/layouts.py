#!/usr/bin/env python3
"""Writes res/layout/<name>.xml for each data-bound layout from its *BindingImpl, in the form the
data binding compiler leaves for aapt: the root tagged layout/<name>_0, each bound view tagged
binding_N, the ids of sViewsWithIds and of the binding's named fields, and <include> for included
layouts, each view of the class the Impl casts it to. Usage: python3 build/layouts.py [layout ...]"""
import os, re, sys
BASE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(BASE, 'src/main/java/com/velverio/wolfpack')
RES = os.path.join(BASE, 'src/main/res/layout')
mapper = open(SRC + '/DataBinderMapperImpl.java').read()
pairs = re.findall(r'"layout/([a-z0-9_]+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(', mapper)
CONTAINERS = {'LinearLayout', 'FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout',
              'CardView', 'SquareLinearLayout', 'RadioGroup', 'NavigationView', 'TableLayout', 'GridLayout'}
SINGLE = {'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'SwipeRefreshLayout'}
FQ = {'TextView': 'TextView', 'LinearLayout': 'LinearLayout'}
only = set(sys.argv[1:])
# Views that the code looks up by id inside a layout, besides the bound ones: the slider's tabs and
# pager, and the progress block of the image uploads. Keyed by layout: (parent slot field or None
# for the layout's host container, XML).
TABS = ('<LinearLayout android:id="@+id/sliding_tabs_block" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'
        '<com.velverio.wolfpack.lib.tab.MySlidingTabLayout android:id="@+id/sliding_tabs" android:layout_width="match_parent" android:layout_height="wrap_content"/>'
        '</LinearLayout>'
        '<androidx.viewpager.widget.ViewPager android:id="@+id/pager" android:layout_width="match_parent" android:layout_height="match_parent"/>')
PROGRESS = ('<LinearLayout android:id="@+id/image_progress" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone">'
            '<ProgressBar style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="wrap_content"/>'
            '</LinearLayout>')
BLOCKS = ('<TextView android:id="@+id/block_offline" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone" android:text="@string/error_internet_connection"/>'
          '<TextView android:id="@+id/empty_block" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone" android:text="Nothing here yet."/>')
EXTRAS = {'fragment_runs_list': (None, BLOCKS), 'content_packs_list': (None, BLOCKS), 'fragment_run_users_list': (None, BLOCKS),
          'activity_slider': ('fullContent', TABS), 'fragment_slider': (None, TABS),
          'activity_edit_profile': ('progressImage', PROGRESS), 'activity_create_post': (None, PROGRESS),
          'content_manage_vehicle': (None, PROGRESS), 'content_pack_management': (None, PROGRESS),
          'content_verify_email': (None, '<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/verify_email_message"/>')}
# Extras that come before the bound views: the verify screen's message above its buttons.
AHEAD = {'content_verify_email'}
# The side menus' "Link device" entry: its label is not bound.
for _menu in ('layout_home_menu', 'layout_menu'):
    EXTRAS[_menu] = ('layoutMenuLinkDevice', '<TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/link_device_text"/>')
# Bound views that sit inside another bound view (slot -> the parent's field), where the code looks
# them up through that parent: the toolbar include's holder inside full_content. A slot number as
# the parent: a label inside the unnamed bound view that takes its taps (the labels of Home's tiles
# inside the tile). The template's first frame holds the screen's container, and the slider's its
# full_content (the tabs' pager), which so get the screen's height.
NEST = {'activity_template': {2: 'fullContent', 13: 1}, 'activity_slider': {2: 'fullContent', 11: 1},
        'fragment_profile': {28: 16, 29: 17}, 'activity_search_discoverable_users': {
            3: 2, 20: 2, 21: 2, 5: 4, 22: 4, 23: 4, 18: 17, 30: 17, 31: 30, 32: 30, 33: 32, 34: 32, 19: 30, 35: 19,
            36: 19, 25: 24, 26: 24, 6: 25, 7: 25, 8: 25, 9: 26, 10: 9, 11: 9, 27: 26, 16: 26, 28: 26, 12: 28, 13: 12,
            14: 28, 15: 14, 29: 28},
        'activity_discoverable_settings': {10: 7}, 'content_notifications': {2: 1, 4: 1},
        'fragment_home': {5: 4, 6: 4, 8: 7, 9: 7, 11: 10, 12: 10, 13: 10, 15: 14},
        'fragment_runs_list': {2: 1, 3: 1, 19: 1, 24: 1, 20: 1, 9: 1, 21: 1, 13: 1, 27: 1, 28: 27, 15: 27, 16: 15, 17: 27, 18: 17,
                               5: 4, 22: 4, 7: 4, 8: 4, 10: 23, 14: 26},
        'fragment_runs_community': {2: 1, 3: 1, 6: 5, 7: 5},
        'content_run_plan_route': {30: 31, 18: 17, 19: 17, 20: 17, 21: 17, 22: 17, 23: 17, 24: 17, 25: 17, 26: 25, 27: 25}}
# The container that holds the rest under a scroll view root, where it is not the first one (slot).
HOST = {'fragment_runs_community': 4}
# Views hidden until the code shows them (slots, per layout): the run list's per-tab filter blocks,
# the route planner's settings panel.
GONE = {'fragment_runs_list': {1, 4, 21, 27}, 'content_run_plan_route': {17, 25}}
# The settings' payment link (free riders), subscription management (premium) and next payment
# block (premium), with the next payment's label and value in that block.
GONE['content_user_settings'] = {31, 33, 45}
NEST['content_user_settings'] = {29: 45, 30: 45}
# Adding or editing a vehicle: the onboarding banner (never shown here) and the delete button (edit).
GONE['content_manage_vehicle'] = {2, 16}
# The onboarding text and blocks, which only the onboarding shows, with the Next button in the bottom
# block; the inline crop views in the crop block, which the image picker hides.
GONE.update({'activity_edit_profile': {3, 21}, 'activity_emergency_info': {3, 15}, 'fragment_emergency': {3, 14},
             'fragment_motorcycle': {2, 11}, 'content_pack_management': {17, 22}})
NEST.update({'activity_edit_profile': {1: 21, 36: 35, 37: 35, 38: 35}, 'activity_emergency_info': {1: 15},
             'fragment_emergency': {1: 14}, 'fragment_motorcycle': {1: 11}, 'content_pack_management': {1: 17, 25: 24, 26: 24, 27: 24},
             'content_manage_vehicle': {23: 22, 24: 22, 25: 22}, 'activity_create_post': {9: 8, 10: 8, 11: 8}})
# A Run options row: its icon and texts in the view that takes the row's taps.
NEST['row_run_action'] = {2: 1, 3: 1, 4: 1, 5: 1}
# The premium screen's terms text in the block that opens the subscription details on a tap.
NEST['content_payment_splash'] = {27: 'subscriptionBlock'}
# A garage page: the Edit label in the edit button, which another rider's garage hides.
NEST['my_garage_list_item'] = {6: 5}
# Rows of horizontal lists: as wide as their content, so that a list shows several rows.
STRIP = {'row_create_pack_user_item'}
# Attributes the code never sets, by id (layout -> id -> XML attributes): the verify screen's
# button labels, the reset password window's hints.
ATTRS = {'content_verify_email': {'button_check_email': 'android:text="@string/verify_email_check_button"',
                                  'button_ok': 'android:text="@string/verify_email_login_button"',
                                  'button_resend': 'android:text="@string/verify_email_resend_button"'},
         'window_reset_password': {'reset_password': 'android:hint="@string/new_password"',
                                   'reset_password_repeat': 'android:hint="@string/verify_password"'}}
# The side menus: each entry's inner views sit in the entry, so hiding an entry hides its label.
for _menu, _verify in (('layout_home_menu', 'layoutHomeMenuVerify'), ('layout_menu', 'layoutMenuVerify')):
    NEST[_menu] = dict((r + i, f) for r, f in ((3, 'layoutMenuHabitats'), (6, 'layoutMenuWhatsNew'), (9, 'layoutMenuFeedback'),
        (12, 'layoutMenuHowTo'), (15, 'layoutMenuGetPremiumHome' if _menu == 'layout_home_menu' else 'layoutMenuGetPremium'),
        (18, 'layoutMenuInvite'), (21, 'layoutMenuLanguage'), (26, _verify), (29, 'layoutMenuLogout')) for i in (1, 2))
    NEST[_menu][25] = 'layoutMenuLinkDevice'
# The linked web session: its icon, browser and last use sit in the container that hides when there is none.
NEST['activity_link_device'] = {3: 'sessionContainer', 4: 'sessionContainer', 5: 'sessionContainer'}
# An FAQ question: the row that toggles, and the answer's page in the container it shows and hides.
NEST['row_faq_question_item'] = {1: 'questionView', 3: 'questionView', 5: 'answerContainerView'}
# Buttons bound only by their slot: an id and a label, as the screen shows them (layout -> slot -> (id, text)).
LABELS = {'activity_link_device': {1: ('btn_scan_qr', '@string/scan_qr_text')},
          'content_bam': {1: ('btn_road_assist', '@string/road_assist_button')},
          'content_business_waypoint': {1: ('btn_cancel', '@string/button_cancel'), 2: ('btn_done', '@string/finish_screen_done_text')}}
# Swipe rows: the views that a swipe reveals sit in bottom views at the row's edges, before the
# surface; SwipeLayout takes each bottom view's drag edge from its layout_gravity.
SWIPE = {'row_pack_in_list': {'left': ('btn_pack_item_delete', 'btn_pack_item_leave'), 'right': ('btn_pack_chat',)},
         'row_run_in_list': {'right': ('layout_run_item_bookmark',)}, 'row_pack_user': {'right': ('btn_pack_user_delete',)}}
# A run row's swipe: the bookmark (with its label and icon) behind the row's surface (the run's
# details), which a SwipeLayout takes as its last child, as in SWIPE.
NEST['row_run_in_list'] = dict([(2, 25), (26, 25), (3, 24)] + [(k, 3) for k in list(range(4, 24)) + list(range(27, 32))])
SURFACE = {'row_run_in_list': 3}
# Map fragments that the view models look up by id (findFragmentById), per layout.
SMF = 'com.google.android.gms.maps.SupportMapFragment'
SCMF = 'com.velverio.wolfpack.ux.ScrollableMapFragment'
FRAGMENTS = {'content_run_plan_route': ('map', SMF), 'stats_user_fragment': ('map', SCMF),
             'content_run_management': ('map', SMF), 'activity_share_route': ('map', SMF),
             'content_run_record_finish': ('map', SMF), 'content_run_point': ('map', SMF),
             'content_business_waypoint': ('map', SMF), 'fragment_radar': ('radar_map', SMF),
             'fragment_user_details_experience': ('map', SCMF), 'content_run_route': ('map', SMF),
             'content_choose_place': ('map', SMF), 'content_trip_data': ('map', SCMF),
             'content_run_record': ('map', SMF), 'content_run_confirm': ('map', SMF),
             'content_run_map': ('map', SMF)}
code_ids = set()
for d, _, fs in os.walk(os.path.join(BASE, 'src/main/java')):
    for f in fs:
        if f.endswith('.java'):
            code_ids.update(re.findall(r'R\.id\.(\w+)', open(os.path.join(d, f), encoding='utf-8', errors='replace').read()))
def id_name(field):
    snake = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', field).lower()
    if snake in code_ids or field not in code_ids: return snake
    return field

def full_names(text):
    imp = dict((i.rsplit('.', 1)[1], i) for i in re.findall(r'^import ([\w.]+);', text, re.M))
    def fq(t):
        if '.' in t: return t
        if t in imp: return imp[t]
        return t
    return fq

def xml_class(fq):
    if fq.startswith('android.widget.') or fq.startswith('android.webkit.'):
        return fq.rsplit('.', 1)[1]
    if fq == 'android.view.View': return 'View'
    return fq

def short(fq): return fq.rsplit('.', 1)[1]

for layout, impl in pairs:
    if only and layout not in only: continue
    path = '%s/databinding/%s.java' % (SRC, impl)
    if not os.path.exists(path):
        print('missing impl', impl); continue
    text = open(path).read()
    fq = full_names(text)
    parent_text = ''
    ppath = '%s/databinding/%s.java' % (SRC, impl[:-4])
    fields = {}
    if os.path.exists(ppath):
        ptext = open(ppath).read()
        m = re.search(r'protected %s\(Object \w+,\s*View \w+,\s*int \w+(.*?)\)\s*\{' % impl[:-4], ptext, re.S)
        names = re.findall(r'\w+\s+(\w+)\s*(?:,|$)', m.group(1).strip()) if m else []
        sm = re.search(r'super\(bindingComponent,\s*\w+,\s*\d+(.*?)\);', text, re.S)
        slots = [int(x) for x in re.findall(r'bindings\[(\d+)\]', sm.group(1))] if sm else []
        fields = dict(zip(slots, names))
    n = int(re.search(r'mapBindings\(\s*\w+\s*,\s*\w+\s*,\s*(\d+)', text).group(1))
    types = {}
    for t, k in re.findall(r'\(([\w.]+)\)\s*bindings\[(\d+)\]', text):
        types[int(k)] = fq(t)
    ids = dict((int(k), i) for i, k in re.findall(r'sViewsWithIds\.put\((?:com\.velverio\.wolfpack\.)?R\.id\.(\w+),\s*(\d+)\)', text))
    includes = {}   # slot -> (parent slot, layout)
    for p, names, slots in re.findall(r'setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}', text):
        for nm, s in zip(re.findall(r'"(\w+)"', names), re.findall(r'\d+', slots)):
            includes[int(s)] = (int(p), nm)
    for k in range(n):
        if k not in types and k not in includes:
            types[k] = 'android.view.View'
    root_t = short(types[0])
    children = {}  # parent key -> list of slots
    def kids(p): return children.setdefault(p, [])
    # where do plain views go
    host = 0
    wrapper = None
    if len(types) + len(includes) == 1 and layout not in FRAGMENTS and layout not in EXTRAS:
        pass
    elif root_t in SINGLE or root_t == 'DrawerLayout' or root_t not in CONTAINERS:
        cands = [k for k in sorted(types) if k > 0 and short(types[k]) in CONTAINERS and short(types[k]) != 'NavigationView'
                 and k not in includes]
        if root_t in SINGLE and cands:
            host = HOST.get(layout, cands[0])
            kids(0).append(host)
        else:
            wrapper = 'w'
            host = 'w'
            kids(0).append('w')
    nest = NEST.get(layout, {})
    for k in sorted(types):
        if k == 0 or k in includes or k == host: continue
        if k in nest:
            kids(nest[k] if isinstance(nest[k], int) else [x for x, f in fields.items() if f == nest[k]][0]).append(k)
            continue
        if root_t == 'DrawerLayout' and short(types[k]) == 'NavigationView':
            kids(0).append(k); continue
        kids(host).append(k)
    swipe = [p for p, cs in children.items() if SURFACE[layout] in cs][0] if layout in SURFACE else 0
    for edge, names in SWIPE.get(layout, {}).items():
        for k in [k for k, i in ids.items() if i in names]:
            kids(host).remove(k)
            kids(edge).append(k)
        kids(swipe).insert(len(kids(swipe)) - 1, edge)
    if layout in FRAGMENTS:
        kids(host).append('f')
    if layout in EXTRAS:
        field = EXTRAS[layout][0]
        slot = host if field is None else [k for k, f in fields.items() if f == field][0]
        if slot != 'w' and short(types[slot]) not in CONTAINERS:
            types[slot] = 'android.widget.LinearLayout'
        kids(slot).insert(0 if layout in AHEAD else len(kids(slot)), 'x')
    for s, (p, nm) in includes.items():
        target = p
        if p == 0 and host != 0: target = host
        elif p != 0 and short(types.get(p, '')) in SINGLE:
            pass
        kids(target).append(s)
    out = ['<?xml version="1.0" encoding="utf-8"?>',
           '<!-- Generated from %s: bound views by their binding tags and ids -->' % impl]
    ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
    def emit(k, depth, is_root=False):
        pad = '    ' * depth
        if k == 'x':
            out.append(pad + EXTRAS[layout][1])
            return
        if k == 'f':
            fid, fcls = FRAGMENTS[layout]
            out.append(pad + '<fragment android:id="@+id/%s" android:name="%s" android:layout_width="match_parent" android:layout_height="200dp"/>' % (fid, fcls))
            return
        if k in ('left', 'right'):
            # A run row's bookmark lies behind the whole row: a swipe across the row opens it.
            size = 'match_parent" android:layout_height="match_parent' if layout in SURFACE else 'wrap_content" android:layout_height="match_parent" android:minWidth="80dp'
            out.append(pad + '<LinearLayout android:layout_width="%s" android:layout_gravity="%s">' % (size, k))
            for c in kids(k): emit(c, depth + 1)
            out.append(pad + '</LinearLayout>')
            return
        if k == 'w':
            out.append(pad + '<LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">')
            for c in kids('w'): emit(c, depth + 1)
            out.append(pad + '</LinearLayout>')
            return
        if k in includes:
            out.append(pad + '<include layout="@layout/%s" android:layout_width="match_parent" android:layout_height="wrap_content"/>' % includes[k][1])
            return
        cls = xml_class(types[k])
        attrs = []
        if is_root:
            attrs.append(ns.strip())
            attrs.append('android:layout_width="%s"' % ('wrap_content' if layout in STRIP else 'match_parent'))
            # A list row is as tall as its content, so that a list shows several rows.
            attrs.append('android:layout_height="%s"' % ('wrap_content' if layout.startswith('row_') else 'match_parent'))
        else:
            attrs.append('android:layout_width="match_parent"')
            # Fragment and content containers fill their parent: a DrawerLayout put in them must
            # be measured exactly.
            fill = short(types[k]) in ('RecyclerView', 'ViewPager', 'WebView', 'FastScrollRecyclerView', 'FrameLayout') \
                or ids.get(k, fields.get(k)) in ('container', 'fullContent', 'full_content', 'frameContainer')
            attrs.append('android:layout_height="%s"' % ('match_parent' if fill else 'wrap_content'))
        if k in GONE.get(layout, ()):
            attrs.append('android:visibility="gone"')
        name = ids[k] if k in ids else id_name(fields[k]) if k in fields else None
        if name in ATTRS.get(layout, {}):
            attrs.append(ATTRS[layout][name])
        if short(types[k]) == 'NavigationView':
            attrs.append('android:layout_gravity="end"')
        if short(types[k]) in ('LinearLayout', 'SquareLinearLayout', 'RadioGroup'):
            attrs.append('android:orientation="vertical"')
        if k in ids:
            attrs.append('android:id="@+id/%s"' % ids[k])
        elif k in fields:
            attrs.append('android:id="@+id/%s"' % id_name(fields[k]))
        elif k == 0:
            attrs.append('android:tag="layout/%s_0"' % layout)
        else:
            attrs.append('android:tag="binding_%d"' % k)
            if k in LABELS.get(layout, {}):
                attrs.append('android:id="@+id/%s"' % LABELS[layout][k][0])
                attrs.append('android:text="%s"' % LABELS[layout][k][1])
        if k in fields and k not in ids and k != 0:
            attrs.append('android:tag="binding_%d"' % k)
        if is_root and (k in ids or k in fields):
            attrs.append('android:tag="layout/%s_0"' % layout)
        cs = kids(k)
        head = pad + '<' + cls + ' ' + ('\n' + pad + '    ').join(attrs)
        if cs:
            out.append(head + '>')
            for c in cs: emit(c, depth + 1)
            out.append(pad + '</' + cls + '>')
        else:
            out.append(head + '/>')
    emit(0, 0, True)
    os.makedirs(RES, exist_ok=True)
    open('%s/%s.xml' % (RES, layout), 'w').write('\n'.join(out) + '\n')
