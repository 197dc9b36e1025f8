#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): copies src/main/java less the patterns in
build/exclude.txt into target/gen/java, unpacks the AAR dependencies (classes on the class path,
resources rewritten for Debian's aapt v1), runs aapt to make com.yt.aispeed.R and each library's R
and the resource apk, and writes Robolectric's test_config.properties."""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R classes the code reads and that come from this project's resources (the app's
# own common module, and stand-ins under stubs/).
OWN_R = ['com.drasalio.android.common', 'com.lxj.xpopup']

# Jetifier's renames for the old support-library names that some AARs (SmartRefreshLayout) still
# use; applied to the class files' constant pools as they are unpacked.
JETIFY = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Rewrites the support-library names in a class file's UTF-8 constants."""
    if b'android/support/' not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], 'big')
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            s = data[i + 3:i + 3 + n].decode('utf-8', 'surrogatepass')
            for old, new in JETIFY:
                s = s.replace(old, new)
            b = s.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + len(b).to_bytes(2, 'big') + b
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 1 if tag not in (5, 6) else 2
            continue
        k += 1
    return bytes(out + data[i:])


def patterns():
    with open(os.path.join(ROOT, 'build', 'exclude.txt')) as f:
        return [l.strip() for l in f if l.strip() and not l.startswith('#')]


def excluded(rel, pats):
    return any(fnmatch.fnmatchcase(rel, p) for p in pats)


def copy_sources():
    src, dst = os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(T, 'gen', 'java')
    shutil.rmtree(dst, ignore_errors=True)
    pats, n = patterns(), 0
    for d, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), src)
            if excluded(rel, pats):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
            n += 1
    print(f'[prepare] {n} source files in the build')


def rewrite_res(src, dst):
    """Copies an AAR's res/ into dst in forms that aapt v1 reads."""
    macros = {}
    for d, _, fs in os.walk(src):
        for f in fs:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                t = open(os.path.join(d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2)
    for d, _, fs in os.walk(src):
        folder = os.path.basename(d)
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) > 29:  # Debian's framework-res.apk is API 29
            continue
        for f in fs:
            s, o = os.path.join(d, f), os.path.join(dst, os.path.relpath(os.path.join(d, f), src))
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy2(s, o)
                continue
            t = open(s, encoding='utf-8').read()
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            t = re.sub(r'<attr name="android:lStar"\s*/>', '', t)
            if folder.startswith('values'):
                t = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', t)
                t = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
            else:
                t = t.replace('="@id/', '="@+id/')
            open(o, 'w', encoding='utf-8').write(t)


def unpack_aars():
    aars, out = os.path.join(T, 'aars'), os.path.join(T, 'aar')
    classes = os.path.join(T, 'classes')
    os.makedirs(os.path.join(classes, 'META-INF'), exist_ok=True)
    res_dirs, pkgs = [], []
    for a in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not a.endswith('.aar'):
            continue
        d = os.path.join(out, a[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(aars, a)) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', j) for j in
                                                       (os.listdir(os.path.join(d, 'libs')) if os.path.isdir(os.path.join(d, 'libs')) else [])]
            unpacked = []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if n.endswith('.class'):
                                unpacked.append(n)
                                o = os.path.join(classes, n)
                                os.makedirs(os.path.dirname(o), exist_ok=True)
                                with open(o, 'wb') as f:
                                    f.write(jetify(z.read(n)))
                            elif not n.startswith('META-INF/') or n.startswith('META-INF/services/'):
                                z.extract(n, classes)
                            elif n.endswith('.kotlin_module'):  # Kotlin finds top-level functions through these
                                with open(os.path.join(classes, 'META-INF', a[:-4] + '-' + os.path.basename(n)), 'wb') as f:
                                    f.write(z.read(n))
            with open(os.path.join(d, 'unpacked-classes.txt'), 'w') as f:
                f.write('\n'.join(unpacked))
            if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
                rewrite_res(os.path.join(d, 'res'), os.path.join(d, 'res-aapt'))
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(os.path.join(d, 'res-aapt')):
            res_dirs.append(os.path.join(d, 'res-aapt'))
            pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read()).group(1)
            if pkg not in pkgs:
                pkgs.append(pkg)
    return res_dirs, pkgs


def remove_stale_classes():
    """Deletes the app's classes of earlier builds from target/classes, keeping the libraries'
    unpacked ones, so that a file left out of the build can't be stood in for by its old class."""
    keep = set()
    out = os.path.join(T, 'aar')
    for a in os.listdir(out) if os.path.isdir(out) else []:
        listed = os.path.join(out, a, 'unpacked-classes.txt')
        if os.path.exists(listed):
            keep.update(open(listed).read().split('\n'))
    classes = os.path.join(T, 'classes')
    for d, _, fs in os.walk(classes):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if f.endswith('.class') and rel not in keep:
                os.remove(os.path.join(d, f))


def run_aapt(res_dirs, pkgs):
    gen = os.path.join(T, 'gen', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', gen,
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(T, 'res.apk')]
    cmd += ['--extra-packages', ':'.join(pkgs + OWN_R)]
    if os.path.isdir(os.path.join(ROOT, 'src', 'main', 'res')):
        cmd += ['-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    add_lstar(gen)


LSTAR = 0x01010647  # android.R.attr.lStar (API 31), missing from the API 29 framework-res.apk


def add_lstar(gen):
    """androidx.core reads R.styleable.ColorStateListItem_android_lStar, which aapt can't declare
    against API 29: adds that entry to each generated ColorStateListItem styleable."""
    for d, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8').read()
            m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', t)
            if not m or 'ColorStateListItem_android_lStar' in t:
                continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            at = sum(1 for i in ids if i < LSTAR)
            ids.insert(at, LSTAR)
            t = t[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + '}' + t[m.end():]
            t = re.sub(r'(ColorStateListItem_\w+ = )(\d+);',
                       lambda k: k.group(1) + str(int(k.group(2)) + (1 if int(k.group(2)) >= at else 0)) + ';', t)
            t = t.replace('public static final int ColorStateListItem_android_alpha',
                          'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_alpha' % at, 1)
            open(p, 'w', encoding='utf-8').write(t)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(T, 'res.apk')}\n"
                "android_custom_package=com.yt.aispeed\n")


if __name__ == '__main__':
    copy_sources()
    run_aapt(*unpack_aars())
    remove_stale_classes()
    test_config()
