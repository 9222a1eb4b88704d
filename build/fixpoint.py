"""Finds which sources compile: compiles src/main/java + stubs/ + the generated R, drops every
file javac reports an error in, and repeats until the rest compiles. Prints the files left out.

  python3 build/fixpoint.py [--out DIR] [--show PATH_PREFIX ...] [--write-pom]

--show prints, for left-out files under the prefixes, the errors javac gave for them the first
time they failed. --write-pom puts the left-out first-commit files in pom.xml's excludes list.
"""
import argparse, glob, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ap = argparse.ArgumentParser()
ap.add_argument('--out', default=None)
ap.add_argument('--show', nargs='*', default=[])
ap.add_argument('--write-pom', action='store_true')
a = ap.parse_args()

if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = [x for x in open('target/cp.txt').read().strip().split(':') if not x.endswith('.aar')] + ['target/aar-classes']
out = a.out or tempfile.mkdtemp(prefix='fixpoint')
os.makedirs(out, exist_ok=True)
main = sorted(glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True))
gen = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
excluded, first_errors = set(), {}
for it in range(80):
    srcs = [s for s in main if s not in excluded]
    lst = os.path.join(out, 'srcs.txt')
    open(lst, 'w').write('\n'.join(srcs + gen))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xmaxerrs', '100000',
                        '-proc:none', '-d', os.path.join(out, 'classes'), '-cp', ':'.join(cp), '@' + lst],
                       capture_output=True, text=True)
    errs = {}
    for block in re.split(r'\n(?=\S+\.java:\d+: )', r.stderr):
        m = re.match(r'(\S+\.java):(\d+): error: (.*)', block)
        if m:
            sym = re.search(r'^  symbol: +(.*)$', block, re.M)
            errs.setdefault(m.group(1), []).append(m.group(2) + ': ' + m.group(3) + ('  [' + sym.group(1) + ']' if sym else ''))
    bad = [f for f in errs if f in main]
    other = [f for f in errs if f not in main]
    if other:
        print('errors outside the sources (generated R?):', other[:5]); print(r.stderr[:4000]); sys.exit(1)
    for f in bad:
        first_errors.setdefault(f, errs[f])
    if not bad:
        break
    excluded |= set(bad)
left = sorted(excluded)
print('compiled %d of %d; left out %d' % (len(main) - len(left), len(main), len(left)))
for f in left:
    if any(f.startswith(p) or f.startswith('src/main/java/' + p) for p in a.show):
        print('--', f)
        for e in first_errors.get(f, [])[:12]:
            print('     ', e)
open(os.path.join(out, 'left-out.txt'), 'w').write('\n'.join(left) + '\n')
if a.write_pom:
    paths = sorted(f.replace('src/main/java/', '').replace('$', '?') for f in left if f.startswith('src/main/java/'))
    stubs = [f for f in left if f.startswith('stubs/')]
    if stubs: print('stubs that fail (fix them):', stubs)
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % p for p in paths)
    pom = re.sub(r"(<!-- first-commit files that don't compile yet \(only shrinks\) -->\n)(.*?)(          </excludes>)",
                 lambda m: m.group(1) + body + m.group(3), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print('pom.xml: %d excluded' % len(paths))
