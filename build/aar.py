#!/usr/bin/env python3
"""Build step run by Maven (antrun, generate-sources): Maven puts no AAR on a classpath, so this
unpacks each AAR's classes into target/classes (Robolectric's test AARs into target/test-classes),
runs aapt over the app's and the AARs' resources to make R and the resource APK, and writes the
config Robolectric reads. Run from the project root."""
import glob, os, subprocess, sys, zipfile, io, re

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith('/') or n.startswith('META-INF/'):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(jar.read(n))


def unpack_aars(kind, classes, skip=()):
    res, packages = [], []
    for aar in sorted(glob.glob(f'{T}/aar/{kind}/*.aar')):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        ex = f'{T}/aar/exploded/{name}'
        with zipfile.ZipFile(aar) as z:
            z.extractall(ex)
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    unpack_jar(z.read(n), classes)
        if glob.glob(f'{ex}/res/*/*'):
            res.append(f'{ex}/res')
            m = re.search(r'package="([^"]+)"', open(f'{ex}/AndroidManifest.xml').read())
            packages.append(m.group(1))
    return res, packages


def main():
    res, packages = unpack_aars('main', f'{T}/classes')
    main = {os.path.basename(a)[:-4] for a in glob.glob(f'{T}/aar/main/*.aar')}
    unpack_aars('test', f'{T}/test-classes', main)
    packages.append('com.talralio.sdk')
    os.makedirs(f'{T}/generated-sources/r', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res']
    for r in res:
        cmd += ['-S', r]
    cmd += ['--extra-packages', ':'.join(packages), '-A', 'src/main/assets', '-I', FRAMEWORK,
            '-J', f'{T}/generated-sources/r', '-F', f'{T}/rajapindah.ap_']
    subprocess.run(cmd, check=True)
    cfg = f'{T}/test-classes/com/android/tools'
    os.makedirs(cfg, exist_ok=True)
    here = os.getcwd()
    with open(f'{cfg}/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={here}/{T}/rajapindah.ap_\n'
                f'android_merged_manifest={here}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={here}/src/main/assets\n'
                'android_custom_package=com.lanvenor.rajapindah\n')


if __name__ == '__main__':
    sys.exit(main())
