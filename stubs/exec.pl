#!/usr/bin/perl
# Stand-in for the name-similarity scoring program, which is not part of the project and can't be
# had here. Usage: exec.pl <folder> <names file> <output file>. Reads the names in the folder's
# names file (one a line, blank lines skipped) and writes, for each pair of names, the two names
# and the Dice coefficient of their lower-cased letter bigrams, to three decimals, tab-separated.
use strict;
use warnings;

my ($folder, $nameFile, $outFile) = @ARGV;
die "Usage: $0 <folder> <names file> <output file>\n" unless defined $outFile;

open(my $in, '<', "$folder/$nameFile") or die "Cannot read $folder/$nameFile: $!\n";
my @names = grep { /\S/ } map { s/\s+$//r } <$in>;
close($in);

sub bigrams {
    (my $s = lc shift) =~ s/[^a-z]//g;
    my %count;
    $count{ substr($s, $_, 2) }++ for 0 .. length($s) - 2;
    return %count;
}

sub dice {
    my ($x, $y) = @_;
    my %a = bigrams($x);
    my %b = bigrams($y);
    my ($common, $total) = (0, 0);
    $total += $_ for values %a, values %b;
    for my $g (keys %a) {
        $common += $a{$g} < ($b{$g} // 0) ? $a{$g} : ($b{$g} // 0);
    }
    return $total ? 2 * $common / $total : 0;
}

open(my $out, '>', $outFile) or die "Cannot write $outFile: $!\n";
for my $i (0 .. $#names) {
    for my $j ($i + 1 .. $#names) {
        printf $out "%s\t%s\t%.3f\n", $names[$i], $names[$j], dice($names[$i], $names[$j]);
    }
}
close($out) or die "Cannot write $outFile: $!\n";
