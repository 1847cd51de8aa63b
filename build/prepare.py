#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Links src/main/java into target/src-main and src/test/java into target/src-test, less the files
   that build/excluded.txt keeps out.
2. Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes (so
   they are on the compile and test class paths), its res into target/aar/<name>/res.
3. Patches the few AAR resources that Debian's aapt 1 rejects.
4. Runs aapt over the app's res and the AARs' res: R.java for the app and each library package,
   and target/res.apk, the resources package that Robolectric loads.
5. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.lorvevex.photovideomaker'


def excluded():
    out = []
    for line in open(os.path.join(ROOT, 'build', 'excluded.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            out.append(line)
    return out


def link_sources(tree, name):
    src = os.path.join(ROOT, 'src', tree, 'java')
    dst = os.path.join(TARGET, name)
    shutil.rmtree(dst, ignore_errors=True)
    skip = excluded()
    for dirpath, _, files in os.walk(src):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, ROOT)
            if any(rel == s or (s.endswith('/') and rel.startswith(s)) for s in skip):
                continue
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(path, out)


def unpack_aars():
    """Returns [(package, res_dir)] for the AARs that carry resources."""
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    aars = os.path.join(TARGET, 'aars')
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aars, name)
        out = os.path.join(TARGET, 'aar', name[:-4])
        stamp = os.path.join(out, '.unpacked2')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libdir = os.path.join(out, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            # classes, and the module files through which kotlinc finds top-level functions
                            if (entry.endswith('.class') and not entry.startswith('META-INF/versions/')
                                    or entry.endswith('.kotlin_module')):
                                z.extract(entry, classes)
            patch_res(out)
            open(stamp, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            libs.append((package, res))
    return libs


def patch_res(out):
    """aapt 1 rejects <id name=.../> tags and attrs that give android:* attributes a format."""
    res = os.path.join(out, 'res')
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml') or not os.path.basename(dirpath).startswith('values'):
                continue
            path = os.path.join(dirpath, name)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" (name="android:(?:alpha|translation[XYZ])")',
                         r'<attr \1', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def run_aapt(libs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    out = gen + '.%d' % os.getpid()
    os.makedirs(out)
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-I', FRAMEWORK, '-J', out, '-F', os.path.join(TARGET, 'res.apk'),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res in libs:
        cmd += ['-S', res]
    packages = sorted({p for p, _ in libs} - {APP_PACKAGE})
    cmd += ['--extra-packages', ':'.join(packages)]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        shutil.rmtree(out, ignore_errors=True)
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    # swap the new R in at once, so that a compile running beside this never sees it half made
    old = gen + '.old.%d' % os.getpid()
    if os.path.exists(gen):
        os.rename(gen, old)
    os.rename(out, gen)
    shutil.rmtree(old, ignore_errors=True)


def robolectric_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src', 'main', 'assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'res.apk'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    link_sources('main', 'src-main')
    link_sources('test', 'src-test')
    libs = unpack_aars()
    run_aapt(libs)
    robolectric_config()
