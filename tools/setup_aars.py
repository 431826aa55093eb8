#!/usr/bin/env python3
"""Makes the project's Android libraries (AARs) usable by Maven.

Maven cannot put an AAR on a classpath, and Google's POMs often name an AAR as a plain jar.
For every AAR in the dependency tree this script downloads the .aar into the local repository,
writes its classes.jar there as <artifact>-<version>.jar, and keeps its res/ and
AndroidManifest.xml in <artifact>-<version>-aar/ beside it, where tools/aapt_package.py finds
them. The local copies of the tree's POMs lose their <type>aar</type>, so that Maven asks for
those jars. Run it once before `mvn`; it is idempotent.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
WORK = os.path.join(ROOT, 'target', 'aar-setup')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'


def mvn(*args, pom=os.path.join(ROOT, 'pom.xml')):
    subprocess.run(['mvn', '-B', '-q', '-f', pom, *args], check=True)


def base(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}')


def packaging(g, a, v):
    try:
        with open(base(g, a, v) + '.pom', encoding='utf-8') as f:
            m = re.search(r'<packaging>\s*(\w+)\s*</packaging>', f.read())
    except OSError:
        return None
    return m.group(1) if m else 'jar'


def tree_artifacts():
    out = os.path.join(WORK, 'tree.txt')
    mvn(f'{DEP_PLUGIN}:tree', f'-DoutputFile={out}', '-DoutputType=text')
    arts = set()
    with open(out, encoding='utf-8') as f:
        for line in f.readlines()[1:]:
            parts = re.sub(r'^[|+\\\- ]*', '', line.strip()).split(':')
            if len(parts) >= 5:
                arts.add((parts[0], parts[1], parts[2], parts[-2]))
    return arts


def drop_aar_types(pom):
    try:
        with open(pom, encoding='utf-8') as f:
            text = f.read()
    except OSError:
        return False
    if '<type>aar</type>' not in text:
        return False
    with open(pom, 'w', encoding='utf-8') as f:
        f.write(re.sub(r'\s*<type>aar</type>', '', text))
    return True


def android_libraries():
    """The tree's AARs, once no POM in the tree names a dependency as an aar any more."""
    named_aar = set()
    while True:
        arts = tree_artifacts()
        named_aar |= {(g, a) for g, a, t, v in arts if t == 'aar'}
        changed = [drop_aar_types(base(g, a, v) + '.pom') for g, a, t, v in arts]
        if not any(changed):
            return {(g, a, v) for g, a, t, v in arts if (g, a) in named_aar or packaging(g, a, v) == 'aar'}


def fetch(missing):
    deps = ''.join(f'''<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>
<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
</dependency>''' for g, a, v in sorted(missing))
    pom = os.path.join(WORK, 'fetch-pom.xml')
    with open(pom, 'w', encoding='utf-8') as f:
        f.write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>''')
    mvn(f'{DEP_PLUGIN}:resolve', pom=pom)


def fix_values(text):
    # aapt 1 reads neither <id name="x"/> nor the API 31 attribute android:lStar.
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    return re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)


def unpack(g, a, v):
    b = base(g, a, v)
    out = b + '-aar'
    if os.path.isdir(out):
        return
    tmp = out + '.tmp'
    shutil.rmtree(tmp, ignore_errors=True)
    with zipfile.ZipFile(b + '.aar') as z:
        for name in z.namelist():
            if name == 'AndroidManifest.xml' or (name.startswith('res/') and not name.endswith('/')):
                z.extract(name, tmp)
        classes = z.read('classes.jar') if 'classes.jar' in z.namelist() else None
    for dirpath, _, files in os.walk(os.path.join(tmp, 'res')):
        if os.path.basename(dirpath).startswith('values'):
            for fn in files:
                p = os.path.join(dirpath, fn)
                with open(p, encoding='utf-8') as f:
                    text = f.read()
                with open(p, 'w', encoding='utf-8') as f:
                    f.write(fix_values(text))
    if classes is None:
        with zipfile.ZipFile(b + '.jar', 'w'):
            pass
    else:
        with open(b + '.jar', 'wb') as f:
            f.write(classes)
    os.rename(tmp, out)


def main():
    os.makedirs(WORK, exist_ok=True)
    aars = android_libraries()
    missing = {x for x in aars if not os.path.isdir(base(*x) + '-aar') and not os.path.isfile(base(*x) + '.aar')}
    if missing:
        fetch(missing)
    for x in sorted(aars):
        unpack(*x)
    print(f'{len(aars)} Android libraries ready')


if __name__ == '__main__':
    sys.exit(main())
