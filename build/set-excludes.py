#!/usr/bin/env python3
"""Writes the compiler excludes of pom.xml from a list of paths (one a line, as ../shared/buildable
prints them) read on standard input. The list only shrinks: a path not already excluded is refused."""
import re, sys
pom = open('pom.xml').read()
start, end = pom.index('<excludes>'), pom.index('</excludes>')
old = set(re.findall(r'<exclude>([^<]+)</exclude>', pom[start:end])) - {'**/*.2.java'}
new = sorted(set(l.strip() for l in sys.stdin if l.strip() and not l.startswith('#')))
grown = [p for p in new if old and p not in old]
if grown:
    sys.exit('not excluded before: ' + ', '.join(grown))
body = '<excludes>\n            <!--EXCLUDES-->\n            <exclude>**/*.2.java</exclude>\n' + ''.join(f'            <exclude>{p}</exclude>\n' for p in new) + '          '
open('pom.xml', 'w').write(pom[:start] + body + pom[end:])
print(f'{len(old)} -> {len(new)} excludes')
