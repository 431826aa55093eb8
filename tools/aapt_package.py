#!/usr/bin/env python3
"""Packages the app's and its Android libraries' resources with Debian's aapt.

Usage: aapt_package.py <runtime classpath>. Each library jar on the classpath that
tools/setup_aars.py unpacked has its res/ and manifest in <jar without .jar>-aar/.
Writes target/android/resources.ap_ (read by Robolectric), the libraries' R classes
(the app's own R.java is checked in and stays) and com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def libraries(classpath):
    seen = set()
    for entry in classpath.split(os.pathsep):
        lib = os.path.splitext(entry)[0] + '-aar'
        if lib in seen or not os.path.isdir(os.path.join(lib, 'res')):
            continue
        seen.add(lib)
        with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        yield os.path.join(lib, 'res'), package


def main():
    libs = list(libraries(sys.argv[1]))
    out = os.path.join(TARGET, 'android')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    assets = os.path.join(out, 'assets')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(assets, exist_ok=True)
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', MANIFEST, '-S', os.path.join(ROOT, 'src', 'main', 'res'),
           '-I', FRAMEWORK, '-F', apk, '-J', gen,
           '--extra-packages', ':'.join(sorted({p for _, p in libs}))]
    for res, _ in libs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)
    with open(MANIFEST, encoding='utf-8') as f:
        app_package = re.search(r'package="([^"]+)"', f.read()).group(1)
    os.remove(os.path.join(gen, *app_package.split('.'), 'R.java'))
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\n'
                f'android_merged_assets={assets}\nandroid_custom_package={app_package}\n')


if __name__ == '__main__':
    main()
