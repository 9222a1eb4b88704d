"""Writes the compiler's excludes list in pom.xml from a file of paths (one a line)."""
import sys, re
paths = sorted(set(l.strip().replace('src/main/java/', '').replace('$', '?') for l in open(sys.argv[1]) if l.strip()))
pom = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % p for p in paths)
pom = re.sub(r'(<!-- first-commit files that don\'t compile yet \(only shrinks\) -->\n)(.*?)(          </excludes>)',
             lambda m: m.group(1) + body + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(paths), 'excluded')
