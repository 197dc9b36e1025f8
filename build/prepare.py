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
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if not n.startswith('META-INF/') or n.startswith('META-INF/services/'):
                                z.extract(n, classes)
                            elif n.endswith('.kotlin_module'):  # Kotlin finds top-level functions through these
                                with open(os.path.join(classes, 'META-INF', a[:-4] + '-' + os.path.basename(n)), 'wb') as f:
                                    f.write(z.read(n))
            if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
                rewrite_res(os.path.join(d, 'res'), os.path.join(d, 'res-aapt'))
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(os.path.join(d, 'res-aapt')):
            res_dirs.append(os.path.join(d, 'res-aapt'))
            pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read()).group(1)
            if pkg not in pkgs:
                pkgs.append(pkg)
    return res_dirs, pkgs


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
    test_config()
